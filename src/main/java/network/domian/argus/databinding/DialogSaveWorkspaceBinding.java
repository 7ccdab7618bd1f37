/*
 * Binds the dialog_save_workspace layout. inflate builds the view tree and hands its root to bind,
 * which fetches five child views by ID (three buttons and two text fields) and stores them with
 * the root LinearLayout in final fields. bind either returns an object with every field set or
 * throws, naming the first ID it could not find.
 */
package network.domian.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import network.domian.argus.R;

public final class DialogSaveWorkspaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton workspaceCancel;

  @NonNull
  public final MaterialButton workspaceConfirm;

  @NonNull
  public final EditText workspaceDescription;

  @NonNull
  public final EditText workspaceName;

  @NonNull
  public final MaterialButton workspaceRegen;

  /**
   * Reached only from bind, after each view has passed its null check.
   */
  private DialogSaveWorkspaceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton workspaceCancel, @NonNull MaterialButton workspaceConfirm,
      @NonNull EditText workspaceDescription, @NonNull EditText workspaceName,
      @NonNull MaterialButton workspaceRegen) {
    this.rootView = rootView;
    this.workspaceCancel = workspaceCancel;
    this.workspaceConfirm = workspaceConfirm;
    this.workspaceDescription = workspaceDescription;
    this.workspaceName = workspaceName;
    this.workspaceRegen = workspaceRegen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Callers place this LinearLayout, not any single child, into the dialog or parent.
    return rootView;
  }

  @NonNull
  public static DialogSaveWorkspaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false always goes to the inflater, so a parent given here contributes layout parameters
    // only; adding to it happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_save_workspace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveWorkspaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order cancel, confirm, description, name, regen; the first null breaks
    // out with id naming that view, so only one missing view is reported even when several are
    // absent.
    missingId: {
      id = R.id.workspaceCancel;
      MaterialButton workspaceCancel = ViewBindings.findChildViewById(rootView, id);
      if (workspaceCancel == null) {
        break missingId;
      }

      id = R.id.workspaceConfirm;
      MaterialButton workspaceConfirm = ViewBindings.findChildViewById(rootView, id);
      if (workspaceConfirm == null) {
        break missingId;
      }

      id = R.id.workspaceDescription;
      EditText workspaceDescription = ViewBindings.findChildViewById(rootView, id);
      if (workspaceDescription == null) {
        break missingId;
      }

      id = R.id.workspaceName;
      EditText workspaceName = ViewBindings.findChildViewById(rootView, id);
      if (workspaceName == null) {
        break missingId;
      }

      id = R.id.workspaceRegen;
      MaterialButton workspaceRegen = ViewBindings.findChildViewById(rootView, id);
      if (workspaceRegen == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogSaveWorkspaceBinding((LinearLayout) rootView, workspaceCancel,
          workspaceConfirm, workspaceDescription, workspaceName, workspaceRegen);
    }
    // getResourceName converts the saved numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
