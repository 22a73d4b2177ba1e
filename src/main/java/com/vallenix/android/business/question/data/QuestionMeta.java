package com.vallenix.android.business.question.data;

import com.vallenix.android.common.data.BaseData;

/** How a question has been answered by all users: how many answered it and how many of them right. */
public class QuestionMeta extends BaseData {
    public long questionId;
    public int answerCount;
    public int correctCount;

    /** The share of right answers in percent, 0 while nobody answered. */
    public int getCorrectRatio() {
        return answerCount == 0 ? 0 : Math.round(correctCount * 100f / answerCount);
    }
}
