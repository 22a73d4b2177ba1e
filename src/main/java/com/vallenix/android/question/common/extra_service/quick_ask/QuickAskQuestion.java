package com.vallenix.android.question.common.extra_service.quick_ask;

import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.question.common.data.shenlun.report.QuestionAnalysis;

/** A question that a user asked about: its bank, the question, the user's answer and, for essays, its analysis. */
public class QuickAskQuestion extends BaseData {
    public String tikuPrefix;
    public long questionId;
    public UserAnswer userAnswer;
    public QuestionAnalysis questionAnalysis;
}
