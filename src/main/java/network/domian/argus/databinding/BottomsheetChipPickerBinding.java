/*
 * Binds the chip picker bottom sheet layout, exposing its root LinearLayout and the one inner
 * LinearLayout that holds rows. The inflate overloads end in bind, which looks up that one child
 * and either returns the binding or throws with the missing id's resource name.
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

public final class BottomsheetChipPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chipPickerRows;

  private BottomsheetChipPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chipPickerRows) {
    this.rootView = rootView;
    this.chipPickerRows = chipPickerRows;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetChipPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetChipPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; when attachToParent is true, the view is added
    // by hand below, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.bottomsheet_chip_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetChipPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.chipPickerRows;
      // A view with this id that is not a LinearLayout makes this assignment throw
      // ClassCastException.
      LinearLayout chipPickerRows = ViewBindings.findChildViewById(rootView, id);
      if (chipPickerRows == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new BottomsheetChipPickerBinding((LinearLayout) rootView, chipPickerRows);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
