/*
 * Binds the drawer_content layout, whose root is a ScrollView. inflate builds the tree, and bind
 * looks up twenty child views by ID (seven LinearLayouts, six MaterialButtons and seven TextViews)
 * and stores them in final fields. Callers then reach each part of the drawer through these fields
 * instead of searching the tree themselves. bind either returns with all twenty set or throws for
 * the first ID it cannot find, so a caller never holds a partly bound drawer.
 */
package network.domian.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import network.domian.argus.R;

public final class DrawerContentBinding implements ViewBinding {
  /**
   * The root is a ScrollView rather than a LinearLayout; both getRoot's return type and the cast
   * at the end of bind depend on that.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The LinearLayout fields are typed as layouts rather than plain views, so callers can add or
   * remove children on them directly.
   */
  @NonNull
  public final LinearLayout drawerActivePanes;

  @NonNull
  public final MaterialButton drawerAddPane;

  @NonNull
  public final MaterialButton drawerAddTool;

  @NonNull
  public final MaterialButton drawerDuplicate;

  /**
   * drawerOpenSettings is bound as a LinearLayout, not a button; if the layout makes this ID
   * another widget type, the assignment in bind throws ClassCastException unless this field's type
   * changes with it.
   */
  @NonNull
  public final LinearLayout drawerOpenSettings;

  @NonNull
  public final MaterialButton drawerOpenSetup;

  @NonNull
  public final LinearLayout drawerPinned;

  /**
   * The TextView fields whose names end in Empty or Hint are separate views from the layouts they
   * sit beside; this class only fetches them and never changes their visibility or text.
   */
  @NonNull
  public final TextView drawerPinnedEmpty;

  @NonNull
  public final TextView drawerRecentEmpty;

  @NonNull
  public final LinearLayout drawerRecentFolders;

  @NonNull
  public final MaterialButton drawerReloadAll;

  @NonNull
  public final MaterialButton drawerSaveWorkspace;

  @NonNull
  public final LinearLayout drawerSessions;

  @NonNull
  public final TextView drawerSessionsHint;

  @NonNull
  public final LinearLayout drawerTools;

  @NonNull
  public final TextView drawerVersion;

  @NonNull
  public final LinearLayout drawerWorkspaces;

  @NonNull
  public final TextView drawerWorkspacesEmpty;

  @NonNull
  public final TextView sectionActivePanes;

  @NonNull
  public final TextView sectionRecents;

  /**
   * Takes the root plus all twenty children in the order bind finds them; any change to this
   * parameter list must be matched in the call at the end of bind.
   */
  private DrawerContentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout drawerActivePanes, @NonNull MaterialButton drawerAddPane,
      @NonNull MaterialButton drawerAddTool, @NonNull MaterialButton drawerDuplicate,
      @NonNull LinearLayout drawerOpenSettings, @NonNull MaterialButton drawerOpenSetup,
      @NonNull LinearLayout drawerPinned, @NonNull TextView drawerPinnedEmpty,
      @NonNull TextView drawerRecentEmpty, @NonNull LinearLayout drawerRecentFolders,
      @NonNull MaterialButton drawerReloadAll, @NonNull MaterialButton drawerSaveWorkspace,
      @NonNull LinearLayout drawerSessions, @NonNull TextView drawerSessionsHint,
      @NonNull LinearLayout drawerTools, @NonNull TextView drawerVersion,
      @NonNull LinearLayout drawerWorkspaces, @NonNull TextView drawerWorkspacesEmpty,
      @NonNull TextView sectionActivePanes, @NonNull TextView sectionRecents) {
    this.rootView = rootView;
    this.drawerActivePanes = drawerActivePanes;
    this.drawerAddPane = drawerAddPane;
    this.drawerAddTool = drawerAddTool;
    this.drawerDuplicate = drawerDuplicate;
    this.drawerOpenSettings = drawerOpenSettings;
    this.drawerOpenSetup = drawerOpenSetup;
    this.drawerPinned = drawerPinned;
    this.drawerPinnedEmpty = drawerPinnedEmpty;
    this.drawerRecentEmpty = drawerRecentEmpty;
    this.drawerRecentFolders = drawerRecentFolders;
    this.drawerReloadAll = drawerReloadAll;
    this.drawerSaveWorkspace = drawerSaveWorkspace;
    this.drawerSessions = drawerSessions;
    this.drawerSessionsHint = drawerSessionsHint;
    this.drawerTools = drawerTools;
    this.drawerVersion = drawerVersion;
    this.drawerWorkspaces = drawerWorkspaces;
    this.drawerWorkspacesEmpty = drawerWorkspacesEmpty;
    this.sectionActivePanes = sectionActivePanes;
    this.sectionRecents = sectionRecents;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Callers attach this ScrollView, so the drawer content scrolls as one unit.
    return rootView;
  }

  @NonNull
  public static DrawerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false always goes to the inflater, so a given parent only supplies layout parameters; when
    // attachToParent is true, the root is added by hand and parent must not be null.
    View root = inflater.inflate(R.layout.drawer_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing ID still leaves the root added to parent when
    // the exception propagates.
    return bind(root);
  }

  @NonNull
  public static DrawerContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this labelled block with id still set to the ID that failed;
    // e.g. if the first sixteen lookups succeed and drawerWorkspaces is absent, id is
    // R.id.drawerWorkspaces at the break, and the lookups for drawerWorkspacesEmpty,
    // sectionActivePanes and sectionRecents never run.
    missingId: {
      id = R.id.drawerActivePanes;
      LinearLayout drawerActivePanes = ViewBindings.findChildViewById(rootView, id);
      if (drawerActivePanes == null) {
        break missingId;
      }

      id = R.id.drawerAddPane;
      MaterialButton drawerAddPane = ViewBindings.findChildViewById(rootView, id);
      if (drawerAddPane == null) {
        break missingId;
      }

      id = R.id.drawerAddTool;
      MaterialButton drawerAddTool = ViewBindings.findChildViewById(rootView, id);
      if (drawerAddTool == null) {
        break missingId;
      }

      id = R.id.drawerDuplicate;
      MaterialButton drawerDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (drawerDuplicate == null) {
        break missingId;
      }

      id = R.id.drawerOpenSettings;
      LinearLayout drawerOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (drawerOpenSettings == null) {
        break missingId;
      }

      id = R.id.drawerOpenSetup;
      MaterialButton drawerOpenSetup = ViewBindings.findChildViewById(rootView, id);
      if (drawerOpenSetup == null) {
        break missingId;
      }

      id = R.id.drawerPinned;
      LinearLayout drawerPinned = ViewBindings.findChildViewById(rootView, id);
      if (drawerPinned == null) {
        break missingId;
      }

      id = R.id.drawerPinnedEmpty;
      TextView drawerPinnedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (drawerPinnedEmpty == null) {
        break missingId;
      }

      id = R.id.drawerRecentEmpty;
      TextView drawerRecentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (drawerRecentEmpty == null) {
        break missingId;
      }

      id = R.id.drawerRecentFolders;
      LinearLayout drawerRecentFolders = ViewBindings.findChildViewById(rootView, id);
      if (drawerRecentFolders == null) {
        break missingId;
      }

      id = R.id.drawerReloadAll;
      MaterialButton drawerReloadAll = ViewBindings.findChildViewById(rootView, id);
      if (drawerReloadAll == null) {
        break missingId;
      }

      id = R.id.drawerSaveWorkspace;
      MaterialButton drawerSaveWorkspace = ViewBindings.findChildViewById(rootView, id);
      if (drawerSaveWorkspace == null) {
        break missingId;
      }

      id = R.id.drawerSessions;
      LinearLayout drawerSessions = ViewBindings.findChildViewById(rootView, id);
      if (drawerSessions == null) {
        break missingId;
      }

      id = R.id.drawerSessionsHint;
      TextView drawerSessionsHint = ViewBindings.findChildViewById(rootView, id);
      if (drawerSessionsHint == null) {
        break missingId;
      }

      id = R.id.drawerTools;
      LinearLayout drawerTools = ViewBindings.findChildViewById(rootView, id);
      if (drawerTools == null) {
        break missingId;
      }

      id = R.id.drawerVersion;
      TextView drawerVersion = ViewBindings.findChildViewById(rootView, id);
      if (drawerVersion == null) {
        break missingId;
      }

      id = R.id.drawerWorkspaces;
      LinearLayout drawerWorkspaces = ViewBindings.findChildViewById(rootView, id);
      if (drawerWorkspaces == null) {
        break missingId;
      }

      id = R.id.drawerWorkspacesEmpty;
      TextView drawerWorkspacesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (drawerWorkspacesEmpty == null) {
        break missingId;
      }

      id = R.id.sectionActivePanes;
      TextView sectionActivePanes = ViewBindings.findChildViewById(rootView, id);
      if (sectionActivePanes == null) {
        break missingId;
      }

      id = R.id.sectionRecents;
      TextView sectionRecents = ViewBindings.findChildViewById(rootView, id);
      if (sectionRecents == null) {
        break missingId;
      }

      // Reached only when all twenty lookups return views; the cast then requires the root passed
      // to bind to be a ScrollView, or ClassCastException is thrown.
      return new DrawerContentBinding((ScrollView) rootView, drawerActivePanes, drawerAddPane,
          drawerAddTool, drawerDuplicate, drawerOpenSettings, drawerOpenSetup, drawerPinned,
          drawerPinnedEmpty, drawerRecentEmpty, drawerRecentFolders, drawerReloadAll,
          drawerSaveWorkspace, drawerSessions, drawerSessionsHint, drawerTools, drawerVersion,
          drawerWorkspaces, drawerWorkspacesEmpty, sectionActivePanes, sectionRecents);
    }
    // Converts the failed numeric id into its resource name, so the message points to the exact
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
