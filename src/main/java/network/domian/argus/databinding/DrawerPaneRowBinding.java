/*
 * Binds the drawer_pane_row layout: inflate builds a LinearLayout row, and bind fetches its three
 * children by ID (an ImageButton and two TextViews) into final fields, throwing if any is absent.
 */
package network.domian.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import network.domian.argus.R;

public final class DrawerPaneRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * rowClose is an ImageButton, not a MaterialButton; this class only fetches it, and click
   * handling is left to callers.
   */
  @NonNull
  public final ImageButton rowClose;

  @NonNull
  public final TextView rowIndex;

  /**
   * Shares the rowLabel ID with DrawerFolderRowBinding, but lookups search only under the given
   * root, so the two rows never pick up each other's views.
   */
  @NonNull
  public final TextView rowLabel;

  private DrawerPaneRowBinding(@NonNull LinearLayout rootView, @NonNull ImageButton rowClose,
      @NonNull TextView rowIndex, @NonNull TextView rowLabel) {
    this.rootView = rootView;
    this.rowClose = rowClose;
    this.rowIndex = rowIndex;
    this.rowLabel = rowLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerPaneRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerPaneRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false always goes to the inflater, so the parent only supplies layout parameters; attaching
    // is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_pane_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerPaneRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order rowClose, rowIndex, rowLabel; e.g. with rowClose present and
    // rowIndex missing, id is R.id.rowIndex at the break, and rowLabel is never searched for.
    missingId: {
      id = R.id.rowClose;
      ImageButton rowClose = ViewBindings.findChildViewById(rootView, id);
      if (rowClose == null) {
        break missingId;
      }

      id = R.id.rowIndex;
      TextView rowIndex = ViewBindings.findChildViewById(rootView, id);
      if (rowIndex == null) {
        break missingId;
      }

      id = R.id.rowLabel;
      TextView rowLabel = ViewBindings.findChildViewById(rootView, id);
      if (rowLabel == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; this line runs only after all three lookups
      // succeed.
      return new DrawerPaneRowBinding((LinearLayout) rootView, rowClose, rowIndex, rowLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
