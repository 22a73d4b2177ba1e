package com.vallenix.android.module.video.play.common.question;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.truman.common.data.Question;
import com.vallenix.android.truman.engine.BaseEngine;

import java.util.List;

import unnamed.AnswerListener;

/** Hands the user's answers to the room's questions on; each room sends them its own way. */
public abstract class QuestionPresenter {
    public final FbActivity activity;
    public final BaseEngine baseEngine;
    public final AnswerListener answerListener;

    public QuestionPresenter(FbActivity activity, BaseEngine engine, AnswerListener answerListener) {
        this.activity = activity;
        this.baseEngine = engine;
        this.answerListener = answerListener;
    }

    public abstract void onAnswer(Question question, List<Integer> answer);
}
