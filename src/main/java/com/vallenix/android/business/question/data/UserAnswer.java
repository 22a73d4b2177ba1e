/*
 * One question's answer record: the question id, its place in the exercise, the answer and the
 * seconds spent, filled through setters and checked with isDone.
 */
package com.vallenix.android.business.question.data;

import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.common.data.BaseData;

/**
 * A user's answer to one question, with the seconds spent on it.
 */
public class UserAnswer extends BaseData {
    public long questionId;
    public Answer answer;
    /**
     * Seconds on this question; Exercise.calculateAnswerTotalTime adds these up.
     */
    public int time;
    /** The question's place in the exercise. */
    public int questionIndex;

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public long getQuestionId() {
        return questionId;
    }

    public Answer getAnswer() {
        return answer;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * False while no answer is set; otherwise the answer's own check decides, so an empty
     * ChoiceAnswer still counts as not done.
     */
    public boolean isDone() {
        return answer != null && answer.isDone();
    }
}
