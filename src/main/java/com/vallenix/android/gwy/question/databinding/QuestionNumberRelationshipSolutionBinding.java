/*
 * Wraps question_number_relationship_solution: an FbLinearLayout root holding a frame for the
 * user's filled text, a SectionHeadView title and a frame for the correct text. inflate inflates
 * without attaching, adds the root only when attachToParent is true, then binds. bind resolves the
 * three children through required, which throws a NullPointerException naming any missing id.
 */
package com.vallenix.android.gwy.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.question.common.view.common.SectionHeadView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for question_number_relationship_solution: the user's filled text, then the correct one
 * under its title.
 */
public final class QuestionNumberRelationshipSolutionBinding implements RootViewProvider {
    @NonNull
    private final FbLinearLayout rootView;

    @NonNull
    public final FrameLayout userAnswer;

    @NonNull
    public final SectionHeadView correctAnswerTitle;

    @NonNull
    public final FrameLayout correctAnswer;

    private QuestionNumberRelationshipSolutionBinding(@NonNull FbLinearLayout rootView, @NonNull FrameLayout userAnswer,
                                                      @NonNull SectionHeadView correctAnswerTitle,
                                                      @NonNull FrameLayout correctAnswer) {
        this.rootView = rootView;
        this.userAnswer = userAnswer;
        this.correctAnswerTitle = correctAnswerTitle;
        this.correctAnswer = correctAnswer;
    }

    @Override
    @NonNull
    public FbLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionNumberRelationshipSolutionBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation so the returned view is always the layout
        // root. With a null parent, attachToParent must be false.
        View root = inflater.inflate(R.layout.question_number_relationship_solution, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionNumberRelationshipSolutionBinding bind(@NonNull View rootView) {
        // The root is cast to FbLinearLayout as the first argument, before any child is looked up.
        // A wrong root class therefore fails with ClassCastException ahead of any missing-view
        // error. After the cast, user_answer, correct_answer_title and correct_answer are checked
        // in that order.
        return new QuestionNumberRelationshipSolutionBinding((FbLinearLayout) rootView,
                required(rootView, R.id.user_answer), required(rootView, R.id.correct_answer_title),
                required(rootView, R.id.correct_answer));
    }

    /**
     * Generic, so one helper fills both the FrameLayout fields and the SectionHeadView field.
     */
    private static <T extends View> T required(View rootView, int id) {
        T view = ViewFinder2.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
