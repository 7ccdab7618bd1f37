/*
 * Binds the views of a pane layout whose contents are merged directly into a parent supplied by
 * the caller. The views are back, forward, reload, morph and close buttons, an index and a URL
 * TextView, a morph ProgressBar, a header and a tab-strip LinearLayout, a tab scroll view, a
 * content frame and a WebView. Unlike the row bindings there is no standalone inflate: inflate
 * adds the layout's children to parent and then binds parent itself, so getRoot returns that
 * parent. bind finds all thirteen views in a fixed order and throws naming the first one that is
 * missing.
 */
package network.domian.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import network.domian.argus.R;

/**
 * ViewBinding for {@code res/layout/view_pane.xml}, whose views are merged into the parent.
 */
public final class ViewPaneBinding implements ViewBinding {
    /**
     * Kept as plain View with no cast, because for a merged layout the root is whatever view the
     * children were added to, so any root type works.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageButton paneBack;
    @NonNull
    public final ImageButton paneClose;
    @NonNull
    public final FrameLayout paneContent;
    @NonNull
    public final ImageButton paneForward;
    @NonNull
    public final LinearLayout paneHeader;
    @NonNull
    public final TextView paneIndex;
    @NonNull
    public final ImageButton paneMorph;
    @NonNull
    public final ProgressBar paneMorphProgress;
    @NonNull
    public final ImageButton paneReload;
    @NonNull
    public final HorizontalScrollView paneTabScroll;
    @NonNull
    public final LinearLayout paneTabStrip;
    @NonNull
    public final TextView paneUrl;
    @NonNull
    public final WebView paneWebView;

    /**
     * Parameters are positional and ordered alphabetically by field name, and they must match the
     * argument list in bind. Several parameters share the ImageButton or LinearLayout type, so a
     * swapped pair would still compile.
     */
    private ViewPaneBinding(@NonNull View rootView, @NonNull ImageButton paneBack,
            @NonNull ImageButton paneClose, @NonNull FrameLayout paneContent,
            @NonNull ImageButton paneForward, @NonNull LinearLayout paneHeader,
            @NonNull TextView paneIndex, @NonNull ImageButton paneMorph,
            @NonNull ProgressBar paneMorphProgress, @NonNull ImageButton paneReload,
            @NonNull HorizontalScrollView paneTabScroll, @NonNull LinearLayout paneTabStrip,
            @NonNull TextView paneUrl, @NonNull WebView paneWebView) {
        this.rootView = rootView;
        this.paneBack = paneBack;
        this.paneClose = paneClose;
        this.paneContent = paneContent;
        this.paneForward = paneForward;
        this.paneHeader = paneHeader;
        this.paneIndex = paneIndex;
        this.paneMorph = paneMorph;
        this.paneMorphProgress = paneMorphProgress;
        this.paneReload = paneReload;
        this.paneTabScroll = paneTabScroll;
        this.paneTabStrip = paneTabStrip;
        this.paneUrl = paneUrl;
        this.paneWebView = paneWebView;
    }

    /**
     * Returns the parent passed to inflate, or the view passed to bind, rather than a view
     * declared in the layout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The annotation does not stop a null at run time, so this explicit check makes a null parent
     * fail at once with the message parent. A merged layout needs a root to receive its views.
     */
    @NonNull
    public static ViewPaneBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this two-argument inflate attaches the layout. The layout's
        // children become children of parent, and the return value is not needed.
        inflater.inflate(R.layout.view_pane, parent);
        // Binding parent lets the lookups search the newly added children. If parent already held
        // views with the same IDs, the lookup may return those earlier views instead.
        return bind(parent);
    }

    @NonNull
    public static ViewPaneBinding bind(@NonNull View rootView) {
        int id;
        // Same labelled-block check as the row bindings: id holds the ID being tested, so at the
        // first missing view the block exits and later IDs are skipped. Example: with paneBack and
        // paneClose present but paneContent missing, the message ends with id/paneContent.
        missingId:
        {
            id = R.id.paneBack;
            ImageButton paneBack = ViewBindings.findChildViewById(rootView, id);
            if (paneBack == null) {
                break missingId;
            }
            id = R.id.paneClose;
            ImageButton paneClose = ViewBindings.findChildViewById(rootView, id);
            if (paneClose == null) {
                break missingId;
            }
            id = R.id.paneContent;
            FrameLayout paneContent = ViewBindings.findChildViewById(rootView, id);
            if (paneContent == null) {
                break missingId;
            }
            id = R.id.paneForward;
            ImageButton paneForward = ViewBindings.findChildViewById(rootView, id);
            if (paneForward == null) {
                break missingId;
            }
            id = R.id.paneHeader;
            LinearLayout paneHeader = ViewBindings.findChildViewById(rootView, id);
            if (paneHeader == null) {
                break missingId;
            }
            id = R.id.paneIndex;
            TextView paneIndex = ViewBindings.findChildViewById(rootView, id);
            if (paneIndex == null) {
                break missingId;
            }
            id = R.id.paneMorph;
            ImageButton paneMorph = ViewBindings.findChildViewById(rootView, id);
            if (paneMorph == null) {
                break missingId;
            }
            id = R.id.paneMorphProgress;
            ProgressBar paneMorphProgress = ViewBindings.findChildViewById(rootView, id);
            if (paneMorphProgress == null) {
                break missingId;
            }
            id = R.id.paneReload;
            ImageButton paneReload = ViewBindings.findChildViewById(rootView, id);
            if (paneReload == null) {
                break missingId;
            }
            id = R.id.paneTabScroll;
            HorizontalScrollView paneTabScroll = ViewBindings.findChildViewById(rootView, id);
            if (paneTabScroll == null) {
                break missingId;
            }
            id = R.id.paneTabStrip;
            LinearLayout paneTabStrip = ViewBindings.findChildViewById(rootView, id);
            if (paneTabStrip == null) {
                break missingId;
            }
            id = R.id.paneUrl;
            TextView paneUrl = ViewBindings.findChildViewById(rootView, id);
            if (paneUrl == null) {
                break missingId;
            }
            id = R.id.paneWebView;
            WebView paneWebView = ViewBindings.findChildViewById(rootView, id);
            if (paneWebView == null) {
                break missingId;
            }

            // rootView is passed through without a cast, so unlike the row bindings any root type
            // is accepted once all thirteen views are found.
            return new ViewPaneBinding(rootView, paneBack, paneClose, paneContent, paneForward,
                    paneHeader, paneIndex, paneMorph, paneMorphProgress, paneReload, paneTabScroll,
                    paneTabStrip, paneUrl, paneWebView);
        }
        // The numeric ID is resolved through rootView's resources into a readable name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
