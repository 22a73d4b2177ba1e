/*
 * Wraps the question views of the parent composer. Every question first gets the parent's view.
 * Only a multiple choice question is put into a vertical column with a full-width button under it,
 * and a tap on the button calls the confirm callback. The wrapper passes visibility on to the
 * question's view and enables the button along with it, so the button of a hidden page can't
 * confirm.
 */
package com.vallenix.android.exercise.objective.exercise.questions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Question;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import unnamed.ChoiceTypeUtils;
import unnamed.ItemViewCreator;
import unnamed.QuestionView;

/**
 * Composes a practice's question views: a multiple choice question, whose answer a tap can't
 * finish, gets a "提交" button under it that hands the answer in.
 */
public class ManualSubmitQuestionUIComposer extends QuestionUIComposer {

    public ManualSubmitQuestionUIComposer(MaterialQuestionComposer materialQuestionComposer, BaseActivity baseActivity) {
        super(materialQuestionComposer, baseActivity);
    }

    @NonNull
    @Override
    public QuestionView newView(@NonNull Question question, @NonNull LifecycleOwner lifecycleOwner, @NonNull ViewGroup container,
            @NonNull ItemViewCreator questionCreator, @NonNull Function0<Unit> answerConfirmCallback) {
        QuestionView questionView = super.newView(question, lifecycleOwner, container, questionCreator, answerConfirmCallback);
        // Other kinds keep the parent's view unchanged; a single choice question already confirms
        // on its first done answer in ChoiceQuestionCreator.
        if (!ChoiceTypeUtils.isMultiChoice(question.type)) {
            return questionView;
        }
        LinearLayout column = new LinearLayout(container.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        // Zero height with weight 1 lets the question take all the height the button leaves.
        questionView.attach(column, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button submit = new Button(container.getContext());
        submit.setText("提交");
        // No check is made here on how many options are ticked; the callback decides what to do
        // with the stored answer.
        submit.setOnClickListener(v -> answerConfirmCallback.invoke());
        column.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new QuestionView() {
            @NonNull
            @Override
            public View getView() {
                return column;
            }

            @Override
            public void setVisible(boolean visible) {
                questionView.setVisible(visible);
                submit.setEnabled(visible);
            }
        };
    }
}
