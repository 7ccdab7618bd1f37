/*
 * Binds a row layout containing three TextViews (name, description, pane count) and two
 * MaterialButtons (rename and delete) under a LinearLayout root. inflate builds
 * R.layout.row_workspace_setting and passes its root to bind. bind checks the five views in order
 * and throws with the resource name of the first one that is missing. Only after all five are
 * found is the private constructor called, so every field is non-null.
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

import com.google.android.material.button.MaterialButton;

import network.domian.argus.R;

/**
 * ViewBinding for {@code res/layout/row_workspace_setting.xml}.
 */
public final class RowWorkspaceSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * rowDelete and rowRename are typed MaterialButton. The generic lookup result is cast to that
     * type on assignment, so a plain Button at either ID makes bind throw ClassCastException.
     */
    @NonNull
    public final MaterialButton rowDelete;
    @NonNull
    public final TextView rowDescription;
    @NonNull
    public final TextView rowName;
    @NonNull
    public final TextView rowPaneCount;
    @NonNull
    public final MaterialButton rowRename;

    private RowWorkspaceSettingBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton rowDelete, @NonNull TextView rowDescription,
            @NonNull TextView rowName, @NonNull TextView rowPaneCount,
            @NonNull MaterialButton rowRename) {
        this.rootView = rootView;
        this.rowDelete = rowDelete;
        this.rowDescription = rowDescription;
        this.rowName = rowName;
        this.rowPaneCount = rowPaneCount;
        this.rowRename = rowRename;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowWorkspaceSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true and parent is null, addView throws NullPointerException. If
     * attachToParent is false, parent may be null and is used only for the root's layout params.
     */
    @NonNull
    public static RowWorkspaceSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_workspace_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowWorkspaceSettingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order delete, description, name, pane count, rename. id holds the ID
        // under test, so the error names the first missing view in that order.
        missingId:
        {
            id = R.id.rowDelete;
            MaterialButton rowDelete = ViewBindings.findChildViewById(rootView, id);
            if (rowDelete == null) {
                break missingId;
            }
            id = R.id.rowDescription;
            TextView rowDescription = ViewBindings.findChildViewById(rootView, id);
            if (rowDescription == null) {
                break missingId;
            }
            id = R.id.rowName;
            TextView rowName = ViewBindings.findChildViewById(rootView, id);
            if (rowName == null) {
                break missingId;
            }
            id = R.id.rowPaneCount;
            TextView rowPaneCount = ViewBindings.findChildViewById(rootView, id);
            if (rowPaneCount == null) {
                break missingId;
            }
            id = R.id.rowRename;
            MaterialButton rowRename = ViewBindings.findChildViewById(rootView, id);
            if (rowRename == null) {
                break missingId;
            }

            // The LinearLayout cast is reached only after all five lookups succeed. A wrong root
            // type therefore shows as ClassCastException, not as the missing-view message.
            return new RowWorkspaceSettingBinding((LinearLayout) rootView, rowDelete, rowDescription,
                    rowName, rowPaneCount, rowRename);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
