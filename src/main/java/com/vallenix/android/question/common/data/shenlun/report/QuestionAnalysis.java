package com.vallenix.android.question.common.data.shenlun.report;

import com.vallenix.android.common.data.BaseData;

/** The marking of one essay question: its score out of its full mark, and the comment on it. */
public class QuestionAnalysis extends BaseData {
    public long questionId;
    public double score;
    public double fullMark;
    public String comment;

    /** The question's full mark (its preset score). */
    public double getDPresetScore() {
        return fullMark;
    }
}
