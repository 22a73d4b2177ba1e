package com.vallenix.android.question.common.data.shenlun.report;

import com.vallenix.android.common.data.BaseData;

/** The report of an essay exercise: the analysis of each of its questions. */
public class ShenlunExerciseReport extends BaseData {
    private QuestionAnalysis[] analyses;

    public QuestionAnalysis[] getAnalyses() {
        return analyses;
    }

    public void setAnalyses(QuestionAnalysis[] analyses) {
        this.analyses = analyses;
    }
}
