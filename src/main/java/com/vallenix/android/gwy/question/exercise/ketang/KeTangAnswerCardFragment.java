/*
 * Extends the answer card so that, after the base refresh, the submit button reflects the class
 * exercise's submitted flag in KeTangViewModel. Submitted shows a disabled "已提交" button with a
 * fixed color, and otherwise the label is "提交".
 */
package com.vallenix.android.gwy.question.exercise.ketang;

import android.graphics.Color;

import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.gwy.question.exercise.question.AnswerCardFragment;
import com.vallenix.android.question.common.answercard.QuestionAnswerCardFragment;

public class KeTangAnswerCardFragment extends AnswerCardFragment {
    public static KeTangAnswerCardFragment newInstanceWithReadOnly(boolean viewMode) {
        KeTangAnswerCardFragment fragment = new KeTangAnswerCardFragment();
        fragment.setArguments(QuestionAnswerCardFragment.createArguments(viewMode));
        return fragment;
    }

    @Override
    public void refreshSubmitButton() {
        super.refreshSubmitButton();
        // Uses the activity-scoped model without a factory, so the activity must already have
        // created it with KeTangViewModel.Factory, since the class has no no-arg constructor.
        KeTangViewModel keTangViewModel = new ViewModelProvider(getFbActivity()).get(KeTangViewModel.class);
        if (keTangViewModel.isSubmitted()) {
            submitButton.setText("已提交");
            submitButton.setEnabled(false);
            submitButton.setBackgroundColor(Color.parseColor("#B1C4F6"));
        }else {
            submitButton.setText("提交");
        }
    }
}
