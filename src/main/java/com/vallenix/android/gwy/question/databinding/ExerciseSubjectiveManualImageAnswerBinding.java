/*
 * Holds the inflated exercise_subjective_manual_image_answer root and its image_container frame.
 * inflate inflates without attaching, adds the root to the parent only when attachToParent is
 * true, then looks up the frame and throws a NullPointerException naming the id if it is missing.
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

/** Binding for exercise_subjective_manual_image_answer: the marking's head, then the photos. */
public final class ExerciseSubjectiveManualImageAnswerBinding implements RootViewProvider {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout imageContainer;

    private ExerciseSubjectiveManualImageAnswerBinding(@NonNull View rootView, @NonNull FrameLayout imageContainer) {
        this.rootView = rootView;
        this.imageContainer = imageContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ExerciseSubjectiveManualImageAnswerBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view by hand keeps the returned root as the layout's
        // own view; passing attachToParent straight to the inflater would return the parent
        // instead.
        View root = inflater.inflate(R.layout.exercise_subjective_manual_image_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Looked up under the root only after any attaching, so a missing frame throws even though
        // the root may already sit in the parent.
        FrameLayout imageContainer = ViewFinder2.findChildViewById(root, R.id.image_container);
        if (imageContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.image_container)));
        }
        return new ExerciseSubjectiveManualImageAnswerBinding(root, imageContainer);
    }
}
