/*
 * Wraps question_bar_guide, whose root must be a FrameLayout, and its guide child. inflate does
 * the inflation and the optional attaching, then delegates to bind. bind can also be called on a
 * view inflated elsewhere; it throws if guide is missing and casts the root to FrameLayout.
 */
package com.vallenix.android.gwy.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.gwy.question.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for question_bar_guide: a full-screen frame holding the guide bubble that points at the
 * exercise bar's notice item.
 */
public final class QuestionBarGuideBinding implements RootViewProvider {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View guide;

    private QuestionBarGuideBinding(@NonNull FrameLayout rootView, @NonNull View guide) {
        this.rootView = rootView;
        this.guide = guide;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionBarGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.question_bar_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionBarGuideBinding bind(@NonNull View rootView) {
        View guide = ViewFinder2.findChildViewById(rootView, R.id.guide);
        if (guide == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(R.id.guide)));
        }
        // The cast throws ClassCastException if the view handed to bind is not a FrameLayout, and
        // it is what lets getRoot return that narrower type.
        return new QuestionBarGuideBinding((FrameLayout) rootView, guide);
    }
}
