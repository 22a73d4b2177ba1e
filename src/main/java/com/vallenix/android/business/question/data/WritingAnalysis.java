package com.vallenix.android.business.question.data;

import com.vallenix.android.common.data.BaseData;

/** The marking of a written answer to one question. */
public class WritingAnalysis extends BaseData {
    public long questionId;
    public double score;
    public String comment;
}
