/*
 * Submits the user's answer to the live engine, but only when the room info exists, holds a
 * question, and the answer is not empty. It records the answer in room info, sends it to the
 * engine, and then notifies the answer listener.
 */
package com.vallenix.android.module.video.play.webrtc.normal.live;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.play.common.question.QuestionPresenter;
import com.vallenix.android.truman.common.data.Question;
import com.vallenix.android.truman.engine.LiveEngine;

import java.util.List;

import unnamed.AnswerListener;
import unnamed.CollectionUtils;
import unnamed.StringUtils;

public class LiveQuestionPresenter  extends QuestionPresenter {

    /**
     * Kept typed as LiveEngine for the room-info reads and the answerQuestion call.
     */
    public final LiveEngine engine;

    public LiveQuestionPresenter(FbActivity activity,
                                   LiveEngine engine,
                                   AnswerListener requestListener) {
        super(activity, engine, requestListener);
        this.engine = engine;
    }

    @Override
    public void onAnswer(Question question, List<Integer> answer) {
        // Answers are dropped when room info is missing or has no question.
        if (engine.getRoomInfo() == null || engine.getRoomInfo().getQuestion() == null) {
            return;
        }

        // Skips submission when StringUtils.isEmpty judges the answer list empty.
        if (StringUtils.isEmpty(answer)) {
            return;
        }

        // The answer is stored in room info before it is sent. CollectionUtils.join turns the
        // answer list into the string passed to the engine.
        engine.getRoomInfo().setMyAnswer(answer);
        engine.answerQuestion(question.questionId, CollectionUtils.join(answer));
        answerListener.onAnswer(question, answer);
    }
}
