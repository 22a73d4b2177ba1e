/*
 * Binds the join_qq_group_help_activity layout, whose LinearLayout root holds a group-number
 * container, the number text and a copy button. The constructor finds all three views itself from
 * the root, so bind only casts. inflate inflates the layout without attaching, adds it to parent
 * on request, then binds.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vallenix.android.ke.R;
import unnamed.RootViewProvider;

/**
 * Binding for join_qq_group_help_activity.
 */
public final class JoinQqGroupHelpActivityBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout groupNumberContainer;
    @NonNull
    public final TextView groupNumber;
    @NonNull
    public final TextView copyButton;

    /**
     * The child views are found by id from the root when the binding is created, not looked up
     * again later.
     */
    private JoinQqGroupHelpActivityBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.groupNumberContainer = rootView.findViewById(R.id.group_number_container);
        this.groupNumber = rootView.findViewById(R.id.group_number);
        this.copyButton = rootView.findViewById(R.id.copy_button);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JoinQqGroupHelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JoinQqGroupHelpActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so root is the layout itself; when attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.join_qq_group_help_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JoinQqGroupHelpActivityBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new JoinQqGroupHelpActivityBinding((LinearLayout) rootView);
    }
}
