/*
 * Binds one browser tab chip layout: a close ImageButton, an incognito ImageView and a title
 * TextView inside a root LinearLayout. Either inflate overload ends in bind, which resolves the
 * three views in declared order. bind returns a binding only when all three are present, and
 * otherwise throws, naming the first missing id.
 */
package network.domian.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import network.domian.argus.R;

public final class BrowserTabChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton tabClose;

  @NonNull
  public final ImageView tabIncognitoIcon;

  @NonNull
  public final TextView tabTitle;

  private BrowserTabChipBinding(@NonNull LinearLayout rootView, @NonNull ImageButton tabClose,
      @NonNull ImageView tabIncognitoIcon, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabClose = tabClose;
    this.tabIncognitoIcon = tabIncognitoIcon;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserTabChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserTabChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind always receives the chip's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.browser_tab_chip, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserTabChipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.tabClose;
      // Lookup order is tabClose, then tabIncognitoIcon, then tabTitle; if both tabClose and
      // tabTitle are missing, the message names tabClose.
      ImageButton tabClose = ViewBindings.findChildViewById(rootView, id);
      if (tabClose == null) {
        break missingId;
      }

      id = R.id.tabIncognitoIcon;
      // A view under this id that is not an ImageView fails this assignment with
      // ClassCastException rather than reaching the missing-view message.
      ImageView tabIncognitoIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIncognitoIcon == null) {
        break missingId;
      }

      id = R.id.tabTitle;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new BrowserTabChipBinding((LinearLayout) rootView, tabClose, tabIncognitoIcon,
          tabTitle);
    }
    // id holds the id that was missing, since each failed check breaks out right after setting it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
