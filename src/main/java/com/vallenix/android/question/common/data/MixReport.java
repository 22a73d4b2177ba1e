/*
 * Holds a mixed exercise's report as two lists read through getters: the per-question essay
 * analyses and the writing analyses.
 */
package com.vallenix.android.question.common.data;

import com.vallenix.android.business.question.data.WritingAnalysis;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.question.common.data.shenlun.report.QuestionAnalysis;

import java.util.List;

/** The report of an exercise that mixes objective questions with written ones. */
public class MixReport extends BaseData {
    /**
     * Each entry carries a question id, a score, a full mark and a comment.
     */
    private List<QuestionAnalysis> questionAnalyses;
    private List<WritingAnalysis> analysis;

    public List<QuestionAnalysis> getQuestionAnalyses() {
        return questionAnalyses;
    }

    public List<WritingAnalysis> getAnalysis() {
        return analysis;
    }
}
