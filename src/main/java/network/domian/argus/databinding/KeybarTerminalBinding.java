/*
 * Holds typed references to every view the keybar_terminal layout needs, so callers reach each key
 * button, the handle and the two horizontal scroll rows without doing their own ID lookups.
 * Instances come only from bind. You can call bind directly on an existing view tree, or call one
 * of the inflate overloads, which inflate R.layout.keybar_terminal and then pass the root to bind.
 * bind looks up the 38 child views in a fixed order and throws an exception naming the first one
 * it cannot find. The private constructor runs only after every lookup succeeds, so a returned
 * binding never has a null field.
 */
package network.domian.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import network.domian.argus.R;

/**
 * ViewBinding for {@code res/layout/keybar_terminal.xml}.
 */
public final class KeybarTerminalBinding implements ViewBinding {
    /**
     * This is the layout's top-level view as handed to bind. bind casts it to LinearLayout, so
     * binding a tree whose root is another view type throws ClassCastException, but only after all
     * child lookups have succeeded.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * The 35 Button fields, keyAlt through keyUp, are each set from the child view carrying the
     * matching R.id. None is null once the binding exists, so callers need no null checks before
     * attaching listeners or changing text.
     */
    @NonNull
    public final Button keyAlt;
    @NonNull
    public final Button keyAmpersand;
    @NonNull
    public final Button keyAt;
    @NonNull
    public final Button keyColon;
    @NonNull
    public final Button keyCtrl;
    @NonNull
    public final Button keyCtrlEnter;
    @NonNull
    public final Button keyDash;
    @NonNull
    public final Button keyDel;
    @NonNull
    public final Button keyDown;
    @NonNull
    public final Button keyEnd;
    @NonNull
    public final Button keyEsc;
    @NonNull
    public final Button keyF1;
    @NonNull
    public final Button keyF10;
    @NonNull
    public final Button keyF11;
    @NonNull
    public final Button keyF12;
    @NonNull
    public final Button keyF2;
    @NonNull
    public final Button keyF3;
    @NonNull
    public final Button keyF4;
    @NonNull
    public final Button keyF5;
    @NonNull
    public final Button keyF6;
    @NonNull
    public final Button keyF7;
    @NonNull
    public final Button keyF8;
    @NonNull
    public final Button keyF9;
    @NonNull
    public final Button keyHome;
    @NonNull
    public final Button keyInsert;
    @NonNull
    public final Button keyLeft;
    @NonNull
    public final Button keyPageDown;
    @NonNull
    public final Button keyPageUp;
    @NonNull
    public final Button keyPipe;
    @NonNull
    public final Button keyRight;
    @NonNull
    public final Button keySemicolon;
    @NonNull
    public final Button keySlash;
    @NonNull
    public final Button keyTab;
    @NonNull
    public final Button keyTilde;
    @NonNull
    public final Button keyUp;
    /**
     * Declared as plain View, so any view class at this ID passes the lookup. Callers must cast it
     * themselves to use anything beyond View methods.
     */
    @NonNull
    public final View keybarHandle;
    /**
     * Both scroll rows are typed HorizontalScrollView. The generic lookup result is cast to this
     * type on assignment in bind, so a different view class at either ID throws ClassCastException
     * there.
     */
    @NonNull
    public final HorizontalScrollView keybarRow2Scroll;
    @NonNull
    public final HorizontalScrollView keybarScroll;

    /**
     * Parameters are purely positional, and the list sorts names as strings (F1, F10, F11, F12,
     * F2, ... F9). Adding, removing or renaming a view means keeping this list and the argument
     * list in bind in the same order. Most parameters share the Button type, so a mismatch still
     * compiles and silently swaps two keys.
     */
    private KeybarTerminalBinding(@NonNull LinearLayout rootView, @NonNull Button keyAlt,
            @NonNull Button keyAmpersand, @NonNull Button keyAt, @NonNull Button keyColon,
            @NonNull Button keyCtrl, @NonNull Button keyCtrlEnter, @NonNull Button keyDash,
            @NonNull Button keyDel, @NonNull Button keyDown, @NonNull Button keyEnd,
            @NonNull Button keyEsc, @NonNull Button keyF1, @NonNull Button keyF10,
            @NonNull Button keyF11, @NonNull Button keyF12, @NonNull Button keyF2,
            @NonNull Button keyF3, @NonNull Button keyF4, @NonNull Button keyF5,
            @NonNull Button keyF6, @NonNull Button keyF7, @NonNull Button keyF8,
            @NonNull Button keyF9, @NonNull Button keyHome, @NonNull Button keyInsert,
            @NonNull Button keyLeft, @NonNull Button keyPageDown, @NonNull Button keyPageUp,
            @NonNull Button keyPipe, @NonNull Button keyRight, @NonNull Button keySemicolon,
            @NonNull Button keySlash, @NonNull Button keyTab, @NonNull Button keyTilde,
            @NonNull Button keyUp, @NonNull View keybarHandle,
            @NonNull HorizontalScrollView keybarRow2Scroll,
            @NonNull HorizontalScrollView keybarScroll) {
        this.rootView = rootView;
        this.keyAlt = keyAlt;
        this.keyAmpersand = keyAmpersand;
        this.keyAt = keyAt;
        this.keyColon = keyColon;
        this.keyCtrl = keyCtrl;
        this.keyCtrlEnter = keyCtrlEnter;
        this.keyDash = keyDash;
        this.keyDel = keyDel;
        this.keyDown = keyDown;
        this.keyEnd = keyEnd;
        this.keyEsc = keyEsc;
        this.keyF1 = keyF1;
        this.keyF10 = keyF10;
        this.keyF11 = keyF11;
        this.keyF12 = keyF12;
        this.keyF2 = keyF2;
        this.keyF3 = keyF3;
        this.keyF4 = keyF4;
        this.keyF5 = keyF5;
        this.keyF6 = keyF6;
        this.keyF7 = keyF7;
        this.keyF8 = keyF8;
        this.keyF9 = keyF9;
        this.keyHome = keyHome;
        this.keyInsert = keyInsert;
        this.keyLeft = keyLeft;
        this.keyPageDown = keyPageDown;
        this.keyPageUp = keyPageUp;
        this.keyPipe = keyPipe;
        this.keyRight = keyRight;
        this.keySemicolon = keySemicolon;
        this.keySlash = keySlash;
        this.keyTab = keyTab;
        this.keyTilde = keyTilde;
        this.keyUp = keyUp;
        this.keybarHandle = keybarHandle;
        this.keybarRow2Scroll = keybarRow2Scroll;
        this.keybarScroll = keybarScroll;
    }

    /**
     * Returns the LinearLayout passed to bind. For the inflate overloads this is the inflated
     * layout root, never the parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and stays detached.
     * The caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static KeybarTerminalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, the inflater uses it only to build layout params for the root.
     * Attaching, if requested, is done separately with addView.
     */
    @NonNull
    public static KeybarTerminalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true. That way inflate returns
        // the layout root itself rather than parent, and bind needs that root both for the lookups
        // and for the LinearLayout cast.
        View root = inflater.inflate(R.layout.keybar_terminal, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it. A
        // null parent then throws NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already-inflated tree whose root is this layout's LinearLayout. Each ID is
     * searched for among the views under rootView, and the constructor is reached only after all
     * 38 lookups return non-null.
     */
    @NonNull
    public static KeybarTerminalBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that its last value, the ID that was being
        // checked when a lookup failed, can still be read after the break.
        int id;
        // The labelled block is left in only two ways: by return once every view is found, or by
        // break at the first missing one. The code after the block therefore runs only on failure.
        missingId:
        {
            // Each step sets id before its lookup, so on break id names exactly the absent view.
            // Example: if keyAlt is found but keyAmpersand is not, the block exits with id equal
            // to R.id.keyAmpersand and no later IDs are tried. Because the order is fixed, only
            // the first missing view is reported even when several are absent.
            id = R.id.keyAlt;
            Button keyAlt = ViewBindings.findChildViewById(rootView, id);
            if (keyAlt == null) {
                break missingId;
            }
            id = R.id.keyAmpersand;
            Button keyAmpersand = ViewBindings.findChildViewById(rootView, id);
            if (keyAmpersand == null) {
                break missingId;
            }
            id = R.id.keyAt;
            Button keyAt = ViewBindings.findChildViewById(rootView, id);
            if (keyAt == null) {
                break missingId;
            }
            id = R.id.keyColon;
            Button keyColon = ViewBindings.findChildViewById(rootView, id);
            if (keyColon == null) {
                break missingId;
            }
            id = R.id.keyCtrl;
            Button keyCtrl = ViewBindings.findChildViewById(rootView, id);
            if (keyCtrl == null) {
                break missingId;
            }
            id = R.id.keyCtrlEnter;
            Button keyCtrlEnter = ViewBindings.findChildViewById(rootView, id);
            if (keyCtrlEnter == null) {
                break missingId;
            }
            id = R.id.keyDash;
            Button keyDash = ViewBindings.findChildViewById(rootView, id);
            if (keyDash == null) {
                break missingId;
            }
            id = R.id.keyDel;
            Button keyDel = ViewBindings.findChildViewById(rootView, id);
            if (keyDel == null) {
                break missingId;
            }
            id = R.id.keyDown;
            Button keyDown = ViewBindings.findChildViewById(rootView, id);
            if (keyDown == null) {
                break missingId;
            }
            id = R.id.keyEnd;
            Button keyEnd = ViewBindings.findChildViewById(rootView, id);
            if (keyEnd == null) {
                break missingId;
            }
            id = R.id.keyEsc;
            Button keyEsc = ViewBindings.findChildViewById(rootView, id);
            if (keyEsc == null) {
                break missingId;
            }
            // The F-key lookups follow the same string order as the constructor, F1 then F10 to
            // F12, before F2 to F9. Missing-view reports follow this order too.
            id = R.id.keyF1;
            Button keyF1 = ViewBindings.findChildViewById(rootView, id);
            if (keyF1 == null) {
                break missingId;
            }
            id = R.id.keyF10;
            Button keyF10 = ViewBindings.findChildViewById(rootView, id);
            if (keyF10 == null) {
                break missingId;
            }
            id = R.id.keyF11;
            Button keyF11 = ViewBindings.findChildViewById(rootView, id);
            if (keyF11 == null) {
                break missingId;
            }
            id = R.id.keyF12;
            Button keyF12 = ViewBindings.findChildViewById(rootView, id);
            if (keyF12 == null) {
                break missingId;
            }
            id = R.id.keyF2;
            Button keyF2 = ViewBindings.findChildViewById(rootView, id);
            if (keyF2 == null) {
                break missingId;
            }
            id = R.id.keyF3;
            Button keyF3 = ViewBindings.findChildViewById(rootView, id);
            if (keyF3 == null) {
                break missingId;
            }
            id = R.id.keyF4;
            Button keyF4 = ViewBindings.findChildViewById(rootView, id);
            if (keyF4 == null) {
                break missingId;
            }
            id = R.id.keyF5;
            Button keyF5 = ViewBindings.findChildViewById(rootView, id);
            if (keyF5 == null) {
                break missingId;
            }
            id = R.id.keyF6;
            Button keyF6 = ViewBindings.findChildViewById(rootView, id);
            if (keyF6 == null) {
                break missingId;
            }
            id = R.id.keyF7;
            Button keyF7 = ViewBindings.findChildViewById(rootView, id);
            if (keyF7 == null) {
                break missingId;
            }
            id = R.id.keyF8;
            Button keyF8 = ViewBindings.findChildViewById(rootView, id);
            if (keyF8 == null) {
                break missingId;
            }
            id = R.id.keyF9;
            Button keyF9 = ViewBindings.findChildViewById(rootView, id);
            if (keyF9 == null) {
                break missingId;
            }
            id = R.id.keyHome;
            Button keyHome = ViewBindings.findChildViewById(rootView, id);
            if (keyHome == null) {
                break missingId;
            }
            id = R.id.keyInsert;
            Button keyInsert = ViewBindings.findChildViewById(rootView, id);
            if (keyInsert == null) {
                break missingId;
            }
            id = R.id.keyLeft;
            Button keyLeft = ViewBindings.findChildViewById(rootView, id);
            if (keyLeft == null) {
                break missingId;
            }
            id = R.id.keyPageDown;
            Button keyPageDown = ViewBindings.findChildViewById(rootView, id);
            if (keyPageDown == null) {
                break missingId;
            }
            id = R.id.keyPageUp;
            Button keyPageUp = ViewBindings.findChildViewById(rootView, id);
            if (keyPageUp == null) {
                break missingId;
            }
            id = R.id.keyPipe;
            Button keyPipe = ViewBindings.findChildViewById(rootView, id);
            if (keyPipe == null) {
                break missingId;
            }
            id = R.id.keyRight;
            Button keyRight = ViewBindings.findChildViewById(rootView, id);
            if (keyRight == null) {
                break missingId;
            }
            id = R.id.keySemicolon;
            Button keySemicolon = ViewBindings.findChildViewById(rootView, id);
            if (keySemicolon == null) {
                break missingId;
            }
            id = R.id.keySlash;
            Button keySlash = ViewBindings.findChildViewById(rootView, id);
            if (keySlash == null) {
                break missingId;
            }
            id = R.id.keyTab;
            Button keyTab = ViewBindings.findChildViewById(rootView, id);
            if (keyTab == null) {
                break missingId;
            }
            id = R.id.keyTilde;
            Button keyTilde = ViewBindings.findChildViewById(rootView, id);
            if (keyTilde == null) {
                break missingId;
            }
            id = R.id.keyUp;
            Button keyUp = ViewBindings.findChildViewById(rootView, id);
            if (keyUp == null) {
                break missingId;
            }
            // Fetched as a plain View, so only the non-null check applies here; no narrower type
            // is enforced.
            id = R.id.keybarHandle;
            View keybarHandle = ViewBindings.findChildViewById(rootView, id);
            if (keybarHandle == null) {
                break missingId;
            }
            id = R.id.keybarRow2Scroll;
            HorizontalScrollView keybarRow2Scroll = ViewBindings.findChildViewById(rootView, id);
            if (keybarRow2Scroll == null) {
                break missingId;
            }
            id = R.id.keybarScroll;
            HorizontalScrollView keybarScroll = ViewBindings.findChildViewById(rootView, id);
            if (keybarScroll == null) {
                break missingId;
            }

            // The LinearLayout cast is reached only after every lookup has succeeded. A wrong root
            // type therefore surfaces as ClassCastException rather than as the missing-view error
            // below.
            return new KeybarTerminalBinding((LinearLayout) rootView, keyAlt, keyAmpersand, keyAt,
                    keyColon, keyCtrl, keyCtrlEnter, keyDash, keyDel, keyDown, keyEnd, keyEsc,
                    keyF1, keyF10, keyF11, keyF12, keyF2, keyF3, keyF4, keyF5, keyF6, keyF7,
                    keyF8, keyF9, keyHome, keyInsert, keyLeft, keyPageDown, keyPageUp, keyPipe,
                    keyRight, keySemicolon, keySlash, keyTab, keyTilde, keyUp, keybarHandle,
                    keybarRow2Scroll, keybarScroll);
        }
        // Converts the failing numeric ID into its full resource name, in the form
        // package:type/entry. For the keyAmpersand example above, the message ends with
        // id/keyAmpersand.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException with a message, not as a checked
        // exception. Callers that want to handle an incomplete layout must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
