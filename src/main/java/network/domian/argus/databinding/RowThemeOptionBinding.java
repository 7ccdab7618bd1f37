/*
 * Binds a row layout holding two TextViews, themeCheck and themeName, under a LinearLayout root,
 * so callers can set their text without ID lookups. The inflate overloads inflate
 * R.layout.row_theme_option and hand the root to bind, which finds both views or throws naming the
 * first one that is missing.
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

/**
 * ViewBinding for {@code res/layout/row_theme_option.xml}.
 */
public final class RowThemeOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView themeCheck;
    @NonNull
    public final TextView themeName;

    private RowThemeOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView themeCheck,
            @NonNull TextView themeName) {
        this.rootView = rootView;
        this.themeCheck = themeCheck;
        this.themeName = themeName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowThemeOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowThemeOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the row root rather than parent is returned and
        // then cast in bind. parent only supplies layout params. When attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.row_theme_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowThemeOptionBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the ID being tested when the block breaks. themeCheck is looked up first, so if
        // both views are missing the message names themeCheck.
        missingId:
        {
            id = R.id.themeCheck;
            TextView themeCheck = ViewBindings.findChildViewById(rootView, id);
            if (themeCheck == null) {
                break missingId;
            }
            id = R.id.themeName;
            TextView themeName = ViewBindings.findChildViewById(rootView, id);
            if (themeName == null) {
                break missingId;
            }
            // The LinearLayout cast happens only after both lookups succeed. A row whose root is
            // another type throws ClassCastException here.
            return new RowThemeOptionBinding((LinearLayout) rootView, themeCheck, themeName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
