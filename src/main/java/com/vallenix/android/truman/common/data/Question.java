/*
 * Models a choice question with its option count, correct options, answer status and type, and
 * checks submitted answers against the correct options. It also holds the AnswerSummary type that
 * QuestionSummary defines.
 */
package com.vallenix.android.truman.common.data;

import java.util.Arrays;

import unnamed.ArrayUtils;

public class Question {

    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_MULTI = 2;

    public static final int STATUS_ANSWERING = 1;
    public static final int STATUS_ANSWER_END = 2;

    private QuestionSummary.AnswerSummary answerSummary;

    public long questionId;
    public int optionNum;
    public int correctOptions[];
    /**
     * A new question starts in the answering state until status is set to STATUS_ANSWER_END.
     */
    public int status = STATUS_ANSWERING;
    public int type;

    public QuestionSummary.AnswerSummary getAnswerSummary() {
        return answerSummary;
    }

    public boolean isAnswerEnd() {
        return STATUS_ANSWER_END == status;
    }

    public boolean isAnswering() {
        return STATUS_ANSWERING == status;
    }

    /**
     * Compares the two arrays as unordered sets of equal size: correct {3,1} and answer {1,3} both
     * sort to {1,3} and match, while {1} against {1,3} fails on length.
     */
    public boolean isCorrectAnswer(int[] answer) {
        if (ArrayUtils.isEmpty(answer)) {
            return false;
        }
        if (correctOptions.length != answer.length) {
            return false;
        }
        // Both arrays are sorted in place, so the caller's answer array comes back reordered.
        Arrays.sort(correctOptions);
        Arrays.sort(answer);
        for (int i = 0; i < correctOptions.length; i++) {
            if (correctOptions[i] != answer[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * A linear scan over correctOptions; for example, option 2 against {1,3} returns false.
     */
    public boolean isCorrectOption(int option) {
        for (int correctOption : correctOptions) {
            if (option == correctOption) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only type 1 counts as single; TYPE_MULTI and any other value return false.
     */
    public boolean isSingleOption() {
        return TYPE_SINGLE == type;
    }

    public void setAnswerSummary(QuestionSummary.AnswerSummary answerSummary) {
        this.answerSummary = answerSummary;
    }
}
