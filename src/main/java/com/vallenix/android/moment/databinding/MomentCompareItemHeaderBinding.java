/*
 * Wraps the root of moment_compare_item_header, a LinearLayout with no child views bound, so the
 * binding gives only typed access to that root. inflate creates the view and bind checks and casts
 * it.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;

import java.util.Objects;

import unnamed.RootViewProvider;

/**
 * Binding for moment_compare_item_header, the sticky header row of the position comparison.
 */
public final class MomentCompareItemHeaderBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootView;

    public MomentCompareItemHeaderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentCompareItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach set to false lets the root take layout params from parent while inflate returns
        // the root itself.
        View root = inflater.inflate(R.layout.moment_compare_item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentCompareItemHeaderBinding bind(@NonNull View rootView) {
        // Rejects a null root with the message "rootView" before the cast, since casting null
        // would succeed and leave the binding holding null.
        Objects.requireNonNull(rootView, "rootView");
        return new MomentCompareItemHeaderBinding((LinearLayout) rootView);
    }
}
