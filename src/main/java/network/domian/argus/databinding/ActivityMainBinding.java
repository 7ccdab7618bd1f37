/*
 * Binds the main screen layout to typed references for its floating buttons, badges, lock-screen
 * parts, quick-action rows, brightness popover and pane container. Callers inflate through either
 * inflate overload or call bind on an existing root. bind resolves all twenty-seven child views in
 * a fixed order, then hands them to the private constructor, so an instance exists only when every
 * view was found. A missing view or a wrong root type ends in an exception, never a partly filled
 * object. getRoot returns the root FrameLayout, which differs from the drawerLayout field.
 */
package network.domian.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import network.domian.argus.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so callers of getRoot can use FrameLayout methods without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addPaneFab;

  @NonNull
  public final FloatingActionButton brightnessFab;

  @NonNull
  public final FrameLayout brightnessPopover;

  /**
   * Plain View type, so the lookup accepts any view class carrying this id; micHalo is bound the
   * same way.
   */
  @NonNull
  public final View brightnessThumb;

  @NonNull
  public final TextView caffeineCountdown;

  @NonNull
  public final FloatingActionButton caffeineFab;

  @NonNull
  public final TextView clockPill;

  /**
   * Found as a descendant of the root FrameLayout, so it is a different view from the one getRoot
   * returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView expanderAutoBadge;

  @NonNull
  public final TextView kbPersistentBadge;

  @NonNull
  public final FloatingActionButton kbToggleFab;

  @NonNull
  public final FrameLayout keybarHolder;

  @NonNull
  public final LinearLayout lockCard;

  @NonNull
  public final TextView lockClock;

  @NonNull
  public final TextView lockDate;

  @NonNull
  public final FloatingActionButton lockFab;

  @NonNull
  public final TextView lockPaneLabel;

  @NonNull
  public final LinearLayout lockPaneRow;

  @NonNull
  public final FrameLayout lockScrim;

  @NonNull
  public final FloatingActionButton micFab;

  @NonNull
  public final View micHalo;

  @NonNull
  public final LinearLayout paneContainer;

  @NonNull
  public final LinearLayout quickActionRow;

  @NonNull
  public final LinearLayout quickActionScroll;

  @NonNull
  public final FloatingActionButton quickActionToggle;

  @NonNull
  public final TextView screenshotBanner;

  @NonNull
  public final FloatingActionButton settingsFab;

  /**
   * Private so instances come only from bind, after every lookup has succeeded. Many neighbouring
   * parameters share a type, such as the FloatingActionButtons and TextViews. A swapped argument
   * in the call at the end of bind would still compile, so that call's order must match this list
   * exactly.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton addPaneFab, @NonNull FloatingActionButton brightnessFab,
      @NonNull FrameLayout brightnessPopover, @NonNull View brightnessThumb,
      @NonNull TextView caffeineCountdown, @NonNull FloatingActionButton caffeineFab,
      @NonNull TextView clockPill, @NonNull DrawerLayout drawerLayout,
      @NonNull TextView expanderAutoBadge, @NonNull TextView kbPersistentBadge,
      @NonNull FloatingActionButton kbToggleFab, @NonNull FrameLayout keybarHolder,
      @NonNull LinearLayout lockCard, @NonNull TextView lockClock, @NonNull TextView lockDate,
      @NonNull FloatingActionButton lockFab, @NonNull TextView lockPaneLabel,
      @NonNull LinearLayout lockPaneRow, @NonNull FrameLayout lockScrim,
      @NonNull FloatingActionButton micFab, @NonNull View micHalo,
      @NonNull LinearLayout paneContainer, @NonNull LinearLayout quickActionRow,
      @NonNull LinearLayout quickActionScroll, @NonNull FloatingActionButton quickActionToggle,
      @NonNull TextView screenshotBanner, @NonNull FloatingActionButton settingsFab) {
    this.rootView = rootView;
    this.addPaneFab = addPaneFab;
    this.brightnessFab = brightnessFab;
    this.brightnessPopover = brightnessPopover;
    this.brightnessThumb = brightnessThumb;
    this.caffeineCountdown = caffeineCountdown;
    this.caffeineFab = caffeineFab;
    this.clockPill = clockPill;
    this.drawerLayout = drawerLayout;
    this.expanderAutoBadge = expanderAutoBadge;
    this.kbPersistentBadge = kbPersistentBadge;
    this.kbToggleFab = kbToggleFab;
    this.keybarHolder = keybarHolder;
    this.lockCard = lockCard;
    this.lockClock = lockClock;
    this.lockDate = lockDate;
    this.lockFab = lockFab;
    this.lockPaneLabel = lockPaneLabel;
    this.lockPaneRow = lockPaneRow;
    this.lockScrim = lockScrim;
    this.micFab = micFab;
    this.micHalo = micHalo;
    this.paneContainer = paneContainer;
    this.quickActionRow = quickActionRow;
    this.quickActionScroll = quickActionScroll;
    this.quickActionToggle = quickActionToggle;
    this.screenshotBanner = screenshotBanner;
    this.settingsFab = settingsFab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's own layout params are dropped and it is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the step below, so the returned root stays the layout's own
    // FrameLayout and bind can cast it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Passing true with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in the same order as the fields are declared. When several views are absent,
      // the first in this order is named: with both lockFab and micFab missing, the message
      // reports lockFab.
      id = R.id.addPaneFab;
      // findChildViewById is generic, so a view found under this id but of another class fails on
      // this assignment with ClassCastException, not with the missing-view message.
      FloatingActionButton addPaneFab = ViewBindings.findChildViewById(rootView, id);
      if (addPaneFab == null) {
        break missingId;
      }

      id = R.id.brightnessFab;
      FloatingActionButton brightnessFab = ViewBindings.findChildViewById(rootView, id);
      if (brightnessFab == null) {
        break missingId;
      }

      id = R.id.brightnessPopover;
      FrameLayout brightnessPopover = ViewBindings.findChildViewById(rootView, id);
      if (brightnessPopover == null) {
        break missingId;
      }

      id = R.id.brightnessThumb;
      View brightnessThumb = ViewBindings.findChildViewById(rootView, id);
      if (brightnessThumb == null) {
        break missingId;
      }

      id = R.id.caffeineCountdown;
      TextView caffeineCountdown = ViewBindings.findChildViewById(rootView, id);
      if (caffeineCountdown == null) {
        break missingId;
      }

      id = R.id.caffeineFab;
      FloatingActionButton caffeineFab = ViewBindings.findChildViewById(rootView, id);
      if (caffeineFab == null) {
        break missingId;
      }

      id = R.id.clockPill;
      TextView clockPill = ViewBindings.findChildViewById(rootView, id);
      if (clockPill == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      // Any descendant with this id must be a DrawerLayout, or this assignment throws
      // ClassCastException.
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.expanderAutoBadge;
      TextView expanderAutoBadge = ViewBindings.findChildViewById(rootView, id);
      if (expanderAutoBadge == null) {
        break missingId;
      }

      id = R.id.kbPersistentBadge;
      TextView kbPersistentBadge = ViewBindings.findChildViewById(rootView, id);
      if (kbPersistentBadge == null) {
        break missingId;
      }

      id = R.id.kbToggleFab;
      FloatingActionButton kbToggleFab = ViewBindings.findChildViewById(rootView, id);
      if (kbToggleFab == null) {
        break missingId;
      }

      id = R.id.keybarHolder;
      FrameLayout keybarHolder = ViewBindings.findChildViewById(rootView, id);
      if (keybarHolder == null) {
        break missingId;
      }

      id = R.id.lockCard;
      LinearLayout lockCard = ViewBindings.findChildViewById(rootView, id);
      if (lockCard == null) {
        break missingId;
      }

      id = R.id.lockClock;
      TextView lockClock = ViewBindings.findChildViewById(rootView, id);
      if (lockClock == null) {
        break missingId;
      }

      id = R.id.lockDate;
      TextView lockDate = ViewBindings.findChildViewById(rootView, id);
      if (lockDate == null) {
        break missingId;
      }

      id = R.id.lockFab;
      FloatingActionButton lockFab = ViewBindings.findChildViewById(rootView, id);
      if (lockFab == null) {
        break missingId;
      }

      id = R.id.lockPaneLabel;
      TextView lockPaneLabel = ViewBindings.findChildViewById(rootView, id);
      if (lockPaneLabel == null) {
        break missingId;
      }

      id = R.id.lockPaneRow;
      LinearLayout lockPaneRow = ViewBindings.findChildViewById(rootView, id);
      if (lockPaneRow == null) {
        break missingId;
      }

      id = R.id.lockScrim;
      FrameLayout lockScrim = ViewBindings.findChildViewById(rootView, id);
      if (lockScrim == null) {
        break missingId;
      }

      id = R.id.micFab;
      FloatingActionButton micFab = ViewBindings.findChildViewById(rootView, id);
      if (micFab == null) {
        break missingId;
      }

      id = R.id.micHalo;
      View micHalo = ViewBindings.findChildViewById(rootView, id);
      if (micHalo == null) {
        break missingId;
      }

      id = R.id.paneContainer;
      LinearLayout paneContainer = ViewBindings.findChildViewById(rootView, id);
      if (paneContainer == null) {
        break missingId;
      }

      id = R.id.quickActionRow;
      LinearLayout quickActionRow = ViewBindings.findChildViewById(rootView, id);
      if (quickActionRow == null) {
        break missingId;
      }

      id = R.id.quickActionScroll;
      LinearLayout quickActionScroll = ViewBindings.findChildViewById(rootView, id);
      if (quickActionScroll == null) {
        break missingId;
      }

      id = R.id.quickActionToggle;
      FloatingActionButton quickActionToggle = ViewBindings.findChildViewById(rootView, id);
      if (quickActionToggle == null) {
        break missingId;
      }

      id = R.id.screenshotBanner;
      TextView screenshotBanner = ViewBindings.findChildViewById(rootView, id);
      if (screenshotBanner == null) {
        break missingId;
      }

      id = R.id.settingsFab;
      FloatingActionButton settingsFab = ViewBindings.findChildViewById(rootView, id);
      if (settingsFab == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a FrameLayout, for example when
      // a child of the layout is passed instead of its root.
      return new ActivityMainBinding((FrameLayout) rootView, addPaneFab, brightnessFab,
          brightnessPopover, brightnessThumb, caffeineCountdown, caffeineFab, clockPill,
          drawerLayout, expanderAutoBadge, kbPersistentBadge, kbToggleFab, keybarHolder, lockCard,
          lockClock, lockDate, lockFab, lockPaneLabel, lockPaneRow, lockScrim, micFab, micHalo,
          paneContainer, quickActionRow, quickActionScroll, quickActionToggle, screenshotBanner,
          settingsFab);
    }
    // Reached only through a break, so id still holds the last id tried, which is the missing one;
    // getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind never see a half-built
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
