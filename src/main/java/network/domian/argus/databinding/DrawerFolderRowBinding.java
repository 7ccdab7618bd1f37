/*
 * Binds the drawer_folder_row layout, a LinearLayout root holding one TextView found by the
 * rowLabel ID; inflate builds the row, and bind checks that this single child exists before
 * wrapping it.
 */
package network.domian.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import network.domian.argus.R;

public final class DrawerFolderRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rowLabel;

  private DrawerFolderRowBinding(@NonNull LinearLayout rootView, @NonNull TextView rowLabel) {
    this.rootView = rootView;
    this.rowLabel = rowLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerFolderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerFolderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Each call inflates a new, separate row tree; when attachToParent is true, the row is added
    // by hand and parent must not be null.
    View root = inflater.inflate(R.layout.drawer_folder_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerFolderRowBinding bind(@NonNull View rootView) {
    // With only one child to find, a plain if replaces a labelled block, and the thrown message
    // still names the missing ID.
    int id = R.id.rowLabel;
    TextView rowLabel = ViewBindings.findChildViewById(rootView, id);
    if (rowLabel == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a LinearLayout, or ClassCastException is thrown.
    return new DrawerFolderRowBinding((LinearLayout) rootView, rowLabel);
  }
}
