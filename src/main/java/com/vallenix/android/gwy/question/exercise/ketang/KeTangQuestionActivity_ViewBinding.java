/*
 * Binds KeTangQuestionActivity's views. After the base binding runs, it assigns exerciseBar from
 * the question_bar view. The lookup is required, so a layout without that ID fails while binding.
 */
package com.vallenix.android.gwy.question.exercise.ketang;

import android.view.View;

import androidx.annotation.UiThread;

import com.vallenix.android.gwy.question.R;
import com.vallenix.android.gwy.question.exercise.question.QuestionActivity_ViewBinding;
import com.vallenix.android.question.common.view.ExerciseBar;

import unnamed.ViewFinder;

public class KeTangQuestionActivity_ViewBinding extends QuestionActivity_ViewBinding {
    public KeTangQuestionActivity target;

    @UiThread
    public KeTangQuestionActivity_ViewBinding(KeTangQuestionActivity target, View source) {
        super(target, source);

        this.target = target;

        // The lookup is by ID and checks the ExerciseBar type, with the field name used in the
        // error message.
        target.exerciseBar = ViewFinder.findRequiredViewAsType(source, R.id.question_bar, "field 'exerciseBar'", ExerciseBar.class);
    }
}
