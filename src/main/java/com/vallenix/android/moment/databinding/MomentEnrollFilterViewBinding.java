/*
 * Binds moment_enroll_filter_view's LinearLayout root and its two TextViews, exam type and region,
 * into final fields. Either inflate overload inflates the layout and hands the root to bind, which
 * looks up both texts by ID.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for moment_enroll_filter_view: the exam type and region buttons of the enrolment list.
 */
public final class MomentEnrollFilterViewBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView examType;
    @NonNull
    public final TextView region;

    public MomentEnrollFilterViewBinding(@NonNull LinearLayout rootView, @NonNull TextView examType, @NonNull TextView region) {
        this.rootView = rootView;
        this.examType = examType;
        this.region = region;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentEnrollFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent leaves the root without container layout params until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentEnrollFilterViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach set to false lets parent supply the root's layout params while inflate returns
        // the layout's root for bind.
        View root = inflater.inflate(R.layout.moment_enroll_filter_view, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentEnrollFilterViewBinding bind(@NonNull View rootView) {
        // exam_type and region are both TextViews, so the argument order alone decides which
        // becomes examType and which becomes region.
        return new MomentEnrollFilterViewBinding((LinearLayout) rootView,
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.exam_type),
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.region));
    }
}
