package com.vallenix.android.question.common.answercard;

import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.question.common.data.shenlun.report.QuestionAnalysis;

/** Judges the questions of an answer card. */
public class AnswerCardUtils {

    /**
     * A marked (essay) question is wrong when it scored less than full marks; any other question
     * when it was left unanswered or answered otherwise than the standard answer.
     */
    public static boolean isWrong(Solution solution, UserAnswer userAnswer, Object extra) {
        if (extra instanceof QuestionAnalysis) {
            QuestionAnalysis analysis = (QuestionAnalysis) extra;
            return analysis.score < analysis.fullMark;
        }
        if (userAnswer == null || !userAnswer.isDone()) {
            return true;
        }
        return solution != null && userAnswer.getAnswer().isWrong(solution.correctAnswer);
    }
}
