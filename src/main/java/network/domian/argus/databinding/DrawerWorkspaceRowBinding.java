/*
 * Binds a workspace row, whose root LinearLayout holds three text views for description, name and
 * pane count. inflate creates the row from its layout and passes it to bind, optionally adding it
 * to a parent first. bind resolves all three children before building the binding, so its fields
 * are never null. When a child is absent it throws NullPointerException with that child's resource
 * name.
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

public final class DrawerWorkspaceRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rowDescription;

  @NonNull
  public final TextView rowName;

  @NonNull
  public final TextView rowPaneCount;

  private DrawerWorkspaceRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rowDescription, @NonNull TextView rowName,
      @NonNull TextView rowPaneCount) {
    this.rootView = rootView;
    this.rowDescription = rowDescription;
    this.rowName = rowName;
    this.rowPaneCount = rowPaneCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerWorkspaceRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerWorkspaceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row root, which bind casts to LinearLayout; when
    // attachToParent is true the row is added to parent afterwards, and a null parent then throws.
    View root = inflater.inflate(R.layout.drawer_workspace_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerWorkspaceRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run rowDescription, rowName, rowPaneCount; id keeps the last one tried, so if
    // rowName and rowPaneCount are both missing, the exception names rowName.
    missingId: {
      id = R.id.rowDescription;
      TextView rowDescription = ViewBindings.findChildViewById(rootView, id);
      if (rowDescription == null) {
        break missingId;
      }

      id = R.id.rowName;
      TextView rowName = ViewBindings.findChildViewById(rootView, id);
      if (rowName == null) {
        break missingId;
      }

      id = R.id.rowPaneCount;
      // A view with this id that is not a TextView makes this assignment throw ClassCastException.
      TextView rowPaneCount = ViewBindings.findChildViewById(rootView, id);
      if (rowPaneCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new DrawerWorkspaceRowBinding((LinearLayout) rootView, rowDescription, rowName,
          rowPaneCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
