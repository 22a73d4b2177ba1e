/*
 * Binds the writing fragment layout: a content frame and an included input bar, the bar wrapped as
 * its own QuestionInputBarBinding. inflate and bind work as in the other bindings, and a missing
 * view throws at bind time.
 */
package com.vallenix.android.question.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.question.common.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/** Binding for question_common_writing_fragment: a written-answer question's content over its input bar. */
public final class QuestionCommonWritingFragmentBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout writingFragmentContent;
    @NonNull
    public final QuestionInputBarBinding questionInputBar;

    private QuestionCommonWritingFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout writingFragmentContent,
                                                 @NonNull QuestionInputBarBinding questionInputBar) {
        this.rootView = rootView;
        this.writingFragmentContent = writingFragmentContent;
        this.questionInputBar = questionInputBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionCommonWritingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // Inflated unattached so that bind gets this layout's own root, then added to parent by
        // hand; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.question_common_writing_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionCommonWritingFragmentBinding bind(@NonNull View rootView) {
        // Both ids are looked up before either is checked.
        FrameLayout content = ViewFinder2.findChildViewById(rootView, R.id.writing_fragment_content);
        View inputBar = ViewFinder2.findChildViewById(rootView, R.id.question_input_bar);
        if (content == null || inputBar == null) {
            // If both views are missing, only the content frame's id is named.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(content == null ? R.id.writing_fragment_content : R.id.question_input_bar)));
        }
        // The root must be a LinearLayout. QuestionInputBarBinding then checks the bar's four
        // views in turn and throws if any is missing.
        return new QuestionCommonWritingFragmentBinding((LinearLayout) rootView, content, QuestionInputBarBinding.bind(inputBar));
    }
}
