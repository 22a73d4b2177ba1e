package com.vallenix.android.business.question.data.report;

import com.vallenix.android.common.data.BaseData;

/**
 * The report of a submitted exercise: the score it got out of the full mark.
 */
public class ExerciseReport extends BaseData {
    public long exerciseId;
    public double score;
    public double fullMark;
}
