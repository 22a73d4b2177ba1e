/*
 * Inflates one cell of the table's fixed first column, a FrameLayout holding a single TextView,
 * and binds both so callers set the text through title. Apart from the layout resource, its
 * inflate and bind steps are the same as those of the scrolling cell binding.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for moment_enroll_detail_table_sticky_item: one cell of the fixed first column.
 */
public final class MomentEnrollDetailTableStickyItemBinding implements RootViewProvider {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView title;

    public MomentEnrollDetailTableStickyItemBinding(@NonNull FrameLayout rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentEnrollDetailTableStickyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the cell root gets no container layout params, so its layout_ attributes
        // apply only once it is added with params of its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentEnrollDetailTableStickyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach set to false lets parent supply layout params for the root while inflate returns
        // the cell root, which bind needs.
        View root = inflater.inflate(R.layout.moment_enroll_detail_table_sticky_item, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentEnrollDetailTableStickyItemBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout and the view with ID title a TextView, otherwise the
        // casts throw ClassCastException.
        return new MomentEnrollDetailTableStickyItemBinding((FrameLayout) rootView,
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.title));
    }
}
