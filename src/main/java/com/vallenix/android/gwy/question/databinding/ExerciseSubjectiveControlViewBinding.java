/*
 * Wraps the inflated exercise_subjective_control_view layout and holds its four child views as
 * fields. The static inflate method inflates the layout without attaching it, adds it to the
 * parent itself, and then resolves each child through required. Because required throws when an id
 * is absent, a finished binding never holds a null view.
 */
package com.vallenix.android.gwy.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.exercise.sujective.SubjectiveInputBar;
import com.vallenix.android.gwy.question.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for exercise_subjective_control_view: the question/material switch, the answer entry
 * (its hint), the note for questions answered on paper and the photo/voice input.
 */
public final class ExerciseSubjectiveControlViewBinding implements RootViewProvider {
    @NonNull
    private final View rootView;
    @NonNull
    public final SubjectiveInputBar inputBar;
    @NonNull
    public final TextView editHint;
    @NonNull
    public final TextView answerTypeHint;
    @NonNull
    public final View cameraVoiceButton;

    private ExerciseSubjectiveControlViewBinding(@NonNull View rootView, @NonNull SubjectiveInputBar inputBar,
                                                 @NonNull TextView editHint, @NonNull TextView answerTypeHint,
                                                 @NonNull View cameraVoiceButton) {
        this.rootView = rootView;
        this.inputBar = inputBar;
        this.editHint = editHint;
        this.answerTypeHint = answerTypeHint;
        this.cameraVoiceButton = cameraVoiceButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the bar into the parent. */
    @NonNull
    public static ExerciseSubjectiveControlViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is inflated with attachToParent false so that inflate returns the layout's
        // own root rather than the parent. Adding the root by hand on the next line gives the same
        // placement while keeping that root as rootView. This inflate always attaches, so parent
        // must be non-null.
        View root = inflater.inflate(R.layout.exercise_subjective_control_view, parent, false);
        parent.addView(root);
        return new ExerciseSubjectiveControlViewBinding(root, required(root, R.id.input_bar), required(root, R.id.edit_hint),
                required(root, R.id.answer_type_hint), required(root, R.id.camera_voice_button));
    }

    private static <T extends View> T required(View rootView, int id) {
        T view = ViewFinder2.findChildViewById(rootView, id);
        if (view == null) {
            // The message names the missing id through getResourceName, so a layout that drops one
            // of these views fails at inflation with that name instead of failing later with a
            // bare null.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
