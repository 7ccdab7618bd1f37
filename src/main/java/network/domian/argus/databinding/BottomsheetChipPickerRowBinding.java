/*
 * Binds one chip picker row layout, holding its icon ImageView and label TextView under a root
 * LinearLayout. Callers inflate a row through either inflate overload, or bind a view already
 * inflated, and then fill in the two children. bind checks the icon first and the label second,
 * and throws naming the first absent one. An instance is built only when both are present.
 */
package network.domian.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import network.domian.argus.R;

public final class BottomsheetChipPickerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chipPickerRowIcon;

  @NonNull
  public final TextView chipPickerRowLabel;

  private BottomsheetChipPickerRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chipPickerRowIcon, @NonNull TextView chipPickerRowLabel) {
    this.rootView = rootView;
    this.chipPickerRowIcon = chipPickerRowIcon;
    this.chipPickerRowLabel = chipPickerRowLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetChipPickerRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no layout params from a container; use the three-argument form
    // to get params from the list that will hold it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetChipPickerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the row's own root as the returned
    // view, so bind receives a LinearLayout.
    View root = inflater.inflate(R.layout.bottomsheet_chip_picker_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetChipPickerRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.chipPickerRowIcon;
      // If both views are missing, the exception names chipPickerRowIcon, because it is checked
      // first.
      ImageView chipPickerRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (chipPickerRowIcon == null) {
        break missingId;
      }

      id = R.id.chipPickerRowLabel;
      TextView chipPickerRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (chipPickerRowLabel == null) {
        break missingId;
      }

      // Passing a child instead of the row's root, or a root that is not a LinearLayout, fails
      // here with ClassCastException.
      return new BottomsheetChipPickerRowBinding((LinearLayout) rootView, chipPickerRowIcon,
          chipPickerRowLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
