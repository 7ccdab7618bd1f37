/*
 * Wraps one inflated row layout, exposing its root LinearLayout and four child views as final
 * fields that are set once and never null. Both inflate methods build the view tree and pass it to
 * bind. bind looks up each child by id in a fixed order and returns a filled binding, or throws
 * NullPointerException naming the first id it could not find.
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

public final class DrawerRecentPaneRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View rowDot;

  @NonNull
  public final View rowDotHalo;

  @NonNull
  public final TextView rowLabel;

  @NonNull
  public final TextView rowTime;

  private DrawerRecentPaneRowBinding(@NonNull LinearLayout rootView, @NonNull View rowDot,
      @NonNull View rowDotHalo, @NonNull TextView rowLabel, @NonNull TextView rowTime) {
    this.rootView = rootView;
    this.rowDot = rowDot;
    this.rowDotHalo = rowDotHalo;
    this.rowLabel = rowLabel;
    this.rowTime = rowTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerRecentPaneRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerRecentPaneRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row's own root rather than the parent, so the
    // LinearLayout cast in bind sees the row itself; attaching is done by hand below, and a true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.drawer_recent_pane_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerRecentPaneRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set just before each lookup so that after a break it holds the id that failed; with
    // rowDot present but rowDotHalo and rowLabel both missing, the message names rowDotHalo only.
    missingId: {
      id = R.id.rowDot;
      View rowDot = ViewBindings.findChildViewById(rootView, id);
      if (rowDot == null) {
        break missingId;
      }

      id = R.id.rowDotHalo;
      View rowDotHalo = ViewBindings.findChildViewById(rootView, id);
      if (rowDotHalo == null) {
        break missingId;
      }

      id = R.id.rowLabel;
      // The lookup returns whatever view carries this id; if that view is not a TextView, this
      // assignment throws ClassCastException instead of the missing-view error.
      TextView rowLabel = ViewBindings.findChildViewById(rootView, id);
      if (rowLabel == null) {
        break missingId;
      }

      id = R.id.rowTime;
      TextView rowTime = ViewBindings.findChildViewById(rootView, id);
      if (rowTime == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new DrawerRecentPaneRowBinding((LinearLayout) rootView, rowDot, rowDotHalo, rowLabel,
          rowTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
