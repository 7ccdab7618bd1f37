/*
 * Wraps the view tree of the dialog_add_pane layout. inflate builds that tree and passes its root
 * to bind, which looks up twelve child views by ID and stores them, along with the root
 * LinearLayout, in final fields. When bind returns, every field is non-null, so callers can reach
 * the dialog's buttons, text fields, chip group and toggle group without their own lookups. A
 * layout lacking any of those IDs makes bind throw rather than return a partly filled object.
 */
package network.domian.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.ChipGroup;

import network.domian.argus.R;

public final class DialogAddPaneBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it stays private and is reached only through getRoot, while each
   * child view is a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dialogCancel;

  @NonNull
  public final MaterialButton dialogConfirm;

  @NonNull
  public final TextView dialogHint;

  @NonNull
  public final ChipGroup dialogRecentChips;

  @NonNull
  public final TextView dialogRecentLabel;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final MaterialButtonToggleGroup dialogTypeGroup;

  @NonNull
  public final EditText dialogUrl;

  @NonNull
  public final MaterialButton typeBrowser;

  @NonNull
  public final MaterialButton typeCodeserver;

  @NonNull
  public final MaterialButton typeTerminal;

  @NonNull
  public final MaterialButton typeUrl;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private DialogAddPaneBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton dialogCancel, @NonNull MaterialButton dialogConfirm,
      @NonNull TextView dialogHint, @NonNull ChipGroup dialogRecentChips,
      @NonNull TextView dialogRecentLabel, @NonNull TextView dialogTitle,
      @NonNull MaterialButtonToggleGroup dialogTypeGroup, @NonNull EditText dialogUrl,
      @NonNull MaterialButton typeBrowser, @NonNull MaterialButton typeCodeserver,
      @NonNull MaterialButton typeTerminal, @NonNull MaterialButton typeUrl) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.dialogHint = dialogHint;
    this.dialogRecentChips = dialogRecentChips;
    this.dialogRecentLabel = dialogRecentLabel;
    this.dialogTitle = dialogTitle;
    this.dialogTypeGroup = dialogTypeGroup;
    this.dialogUrl = dialogUrl;
    this.typeBrowser = typeBrowser;
    this.typeCodeserver = typeCodeserver;
    this.typeTerminal = typeTerminal;
    this.typeUrl = typeUrl;
  }

  /**
   * Returns the LinearLayout root, the single view to hand to a dialog or parent; all the child
   * fields sit inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPaneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so a given parent supplies layout parameters only
    // and the attaching happens by hand just below; attachToParent true needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_add_pane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing ID throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static DialogAddPaneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that
    // failed, which skips the constructor call; e.g. if dialogCancel and dialogConfirm are found
    // but dialogHint is not, id is R.id.dialogHint when control reaches the throw below.
    missingId: {
      id = R.id.dialogCancel;
      MaterialButton dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialogConfirm;
      MaterialButton dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.dialogHint;
      TextView dialogHint = ViewBindings.findChildViewById(rootView, id);
      if (dialogHint == null) {
        break missingId;
      }

      id = R.id.dialogRecentChips;
      ChipGroup dialogRecentChips = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecentChips == null) {
        break missingId;
      }

      id = R.id.dialogRecentLabel;
      TextView dialogRecentLabel = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecentLabel == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialogTypeGroup;
      MaterialButtonToggleGroup dialogTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogTypeGroup == null) {
        break missingId;
      }

      id = R.id.dialogUrl;
      EditText dialogUrl = ViewBindings.findChildViewById(rootView, id);
      if (dialogUrl == null) {
        break missingId;
      }

      id = R.id.typeBrowser;
      MaterialButton typeBrowser = ViewBindings.findChildViewById(rootView, id);
      if (typeBrowser == null) {
        break missingId;
      }

      id = R.id.typeCodeserver;
      MaterialButton typeCodeserver = ViewBindings.findChildViewById(rootView, id);
      if (typeCodeserver == null) {
        break missingId;
      }

      id = R.id.typeTerminal;
      MaterialButton typeTerminal = ViewBindings.findChildViewById(rootView, id);
      if (typeTerminal == null) {
        break missingId;
      }

      id = R.id.typeUrl;
      MaterialButton typeUrl = ViewBindings.findChildViewById(rootView, id);
      if (typeUrl == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has already succeeded.
      return new DialogAddPaneBinding((LinearLayout) rootView, dialogCancel, dialogConfirm,
          dialogHint, dialogRecentChips, dialogRecentLabel, dialogTitle, dialogTypeGroup, dialogUrl,
          typeBrowser, typeCodeserver, typeTerminal, typeUrl);
    }
    // Turns the failed numeric ID into its resource name, so the exception message names the
    // missing view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
