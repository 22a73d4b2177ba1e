/*
 * Wraps the moment_divider_thin layout, whose root is itself the divider, so bind stores that one
 * view in both rootView and dividerView without any id lookup.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;

import java.util.Objects;

import unnamed.RootViewProvider;

public final class MomentDividerThinBinding implements RootViewProvider {

    @NonNull
    public final View rootView;

    /**
     * Always the same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final View dividerView;

    public MomentDividerThinBinding(@NonNull View rootView, @NonNull View dividerView) {
        this.rootView = rootView;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentDividerThinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentDividerThinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches and addView does it instead, so a true attachToParent needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.moment_divider_thin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentDividerThinBinding bind(@NonNull View rootView) {
        // Null input fails here with the message "rootView", before the same view is stored twice.
        Objects.requireNonNull(rootView, "rootView");
        return new MomentDividerThinBinding(rootView, rootView);
    }
}
