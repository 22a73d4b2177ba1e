/*
 * Checks a replay question's answer on the device: the chosen option indices are compared with the
 * question's answer, a right or wrong toast shows, and the card closes, with nothing sent
 * anywhere.
 */
package com.vallenix.android.module.video.play.common.question;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.truman.common.data.Question;

import java.util.List;

import unnamed.ToastHelper;

/** The replay's question card: the user's answer is marked right or wrong against the question's answer. */
public class ReplayQuestionComponent extends QuestionComponent {

    public ReplayQuestionComponent(@NonNull FbActivity activity, @NonNull LinearLayout container) {
        super(activity, container);
    }

    @Override
    public void onAnswer(Question question, List<Integer> answer) {
        // The answer is unboxed into the int array that isCorrectAnswer takes; a null element
        // would throw here, and an empty list gives an empty array.
        int[] chosen = new int[answer.size()];
        for (int i = 0; i < chosen.length; i++) {
            chosen[i] = answer.get(i);
        }
        ToastHelper.show(question.isCorrectAnswer(chosen) ? "回答正确" : "回答错误");
        closeQuestion(question.questionId);
    }
}
