/*
 * Holds the views of one session row: a root LinearLayout, a dot and its halo as plain views, and
 * three text views for project, time and title. Callers either inflate the row layout, optionally
 * adding it to a parent, or hand an existing root to bind. bind resolves each child by id before
 * building the binding, so a binding only exists when all five children were found. A missing
 * child ends the lookup with a NullPointerException that carries that child's resource name.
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

public final class DrawerSessionRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View sessionDot;

  @NonNull
  public final View sessionDotHalo;

  @NonNull
  public final TextView sessionProject;

  @NonNull
  public final TextView sessionTime;

  @NonNull
  public final TextView sessionTitle;

  private DrawerSessionRowBinding(@NonNull LinearLayout rootView, @NonNull View sessionDot,
      @NonNull View sessionDotHalo, @NonNull TextView sessionProject,
      @NonNull TextView sessionTime, @NonNull TextView sessionTitle) {
    this.rootView = rootView;
    this.sessionDot = sessionDot;
    this.sessionDotHalo = sessionDotHalo;
    this.sessionProject = sessionProject;
    this.sessionTime = sessionTime;
    this.sessionTitle = sessionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerSessionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerSessionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the row root and not the parent, which bind
    // needs for its cast; when attachToParent is true the row is added afterwards, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.drawer_session_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerSessionRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order sessionDot, sessionDotHalo, sessionProject, sessionTime,
    // sessionTitle. The first null breaks out with id still holding that child's id, so if only
    // sessionTime is missing, the error names sessionTime.
    missingId: {
      id = R.id.sessionDot;
      View sessionDot = ViewBindings.findChildViewById(rootView, id);
      if (sessionDot == null) {
        break missingId;
      }

      id = R.id.sessionDotHalo;
      View sessionDotHalo = ViewBindings.findChildViewById(rootView, id);
      if (sessionDotHalo == null) {
        break missingId;
      }

      id = R.id.sessionProject;
      // Assigning to TextView adds a type check, so a view with this id that is not a TextView
      // fails with ClassCastException rather than the missing-view message.
      TextView sessionProject = ViewBindings.findChildViewById(rootView, id);
      if (sessionProject == null) {
        break missingId;
      }

      id = R.id.sessionTime;
      TextView sessionTime = ViewBindings.findChildViewById(rootView, id);
      if (sessionTime == null) {
        break missingId;
      }

      id = R.id.sessionTitle;
      TextView sessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionTitle == null) {
        break missingId;
      }

      return new DrawerSessionRowBinding((LinearLayout) rootView, sessionDot, sessionDotHalo,
          sessionProject, sessionTime, sessionTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
