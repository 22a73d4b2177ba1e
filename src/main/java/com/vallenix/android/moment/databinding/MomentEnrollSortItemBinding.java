/*
 * Wraps the moment_enroll_sort_item layout in an object that keeps its root frame and the
 * ShadowButton found under the id label, so callers reach the button through a field instead of a
 * lookup. Both inflate overloads end in bind.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;
import com.vallenix.android.ui.shadow.ShadowButton;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for moment_enroll_sort_item: one sort option.
 */
public final class MomentEnrollSortItemBinding implements RootViewProvider {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ShadowButton label;

    public MomentEnrollSortItemBinding(@NonNull FrameLayout rootView, @NonNull ShadowButton label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentEnrollSortItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentEnrollSortItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes LayoutInflater return the layout's own root, not the parent, which
        // bind needs. Attaching is done by addView below, so a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.moment_enroll_sort_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentEnrollSortItemBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout and the view under label a ShadowButton, or the casts
        // throw ClassCastException.
        return new MomentEnrollSortItemBinding((FrameLayout) rootView,
                (ShadowButton) ViewFinder2.findChildViewById(rootView, R.id.label));
    }
}
