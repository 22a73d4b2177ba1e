/*
 * Binds the moment_zhaokao_position_list_view layout, whose only referenced view is its
 * ConstraintLayout root, so no child lookups are done. inflate creates the tree, and bind casts
 * and wraps the root.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;

public final class MomentZhaokaoPositionListViewBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout rootView;
    public MomentZhaokaoPositionListViewBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentZhaokaoPositionListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentZhaokaoPositionListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind receives the layout root. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.moment_zhaokao_position_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentZhaokaoPositionListViewBinding bind(@NonNull View rootView) {
        // A null view throws with the message "rootView". A non-null view that is not a
        // ConstraintLayout throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new MomentZhaokaoPositionListViewBinding((ConstraintLayout) rootView);
    }
}
