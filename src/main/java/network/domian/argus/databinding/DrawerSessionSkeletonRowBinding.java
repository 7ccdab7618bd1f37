/*
 * Binds the four placeholder views of a session skeleton row, all typed as plain View, to final
 * fields under a LinearLayout root. The inflate overloads create the row from its layout and pass
 * it to bind. bind checks each id in turn and throws NullPointerException with the resource name
 * of the first absent view.
 */
package network.domian.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import network.domian.argus.R;

public final class DrawerSessionSkeletonRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View skelDot;

  @NonNull
  public final View skelProj;

  @NonNull
  public final View skelTime;

  @NonNull
  public final View skelTitle;

  private DrawerSessionSkeletonRowBinding(@NonNull LinearLayout rootView, @NonNull View skelDot,
      @NonNull View skelProj, @NonNull View skelTime, @NonNull View skelTitle) {
    this.rootView = rootView;
    this.skelDot = skelDot;
    this.skelProj = skelProj;
    this.skelTime = skelTime;
    this.skelTitle = skelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerSessionSkeletonRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerSessionSkeletonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the row root itself; with attachToParent true the row is
    // then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.drawer_session_skeleton_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerSessionSkeletonRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every field is a plain View, so any kind of view with the right id passes; only an absent id
    // fails. Checks run skelDot, skelProj, skelTime, skelTitle, and if skelProj and skelTime are
    // both missing, only skelProj is reported.
    missingId: {
      id = R.id.skelDot;
      View skelDot = ViewBindings.findChildViewById(rootView, id);
      if (skelDot == null) {
        break missingId;
      }

      id = R.id.skelProj;
      View skelProj = ViewBindings.findChildViewById(rootView, id);
      if (skelProj == null) {
        break missingId;
      }

      id = R.id.skelTime;
      View skelTime = ViewBindings.findChildViewById(rootView, id);
      if (skelTime == null) {
        break missingId;
      }

      id = R.id.skelTitle;
      View skelTitle = ViewBindings.findChildViewById(rootView, id);
      if (skelTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new DrawerSessionSkeletonRowBinding((LinearLayout) rootView, skelDot, skelProj,
          skelTime, skelTitle);
    }
    // id still holds the value from the lookup that failed, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
