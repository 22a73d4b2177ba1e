package com.vallenix.android.module.video.play.common.question;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.truman.common.data.Question;
import com.vallenix.android.truman.engine.ReplayEngine;

import java.util.List;

import unnamed.AnswerListener;

/** A replay's questions: the class is over, so the answer goes nowhere and is only checked here. */
public class ReplayQuestionPresenter extends QuestionPresenter {

    public ReplayQuestionPresenter(FbActivity activity, ReplayEngine engine, AnswerListener answerListener) {
        super(activity, engine, answerListener);
    }

    @Override
    public void onAnswer(Question question, List<Integer> answer) {
        if (answer == null || answer.isEmpty()) {
            return;
        }
        answerListener.onAnswer(question, answer);
    }
}
