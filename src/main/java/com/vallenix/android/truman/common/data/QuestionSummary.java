/*
 * Pairs a question id with an AnswerSummary, which holds counts of attending students and
 * scorekeepers and a list of OptionStat entries; Question stores the same AnswerSummary type.
 */
package com.vallenix.android.truman.common.data;

import java.util.List;

public class QuestionSummary {

    public long questionId;
    public QuestionSummary.AnswerSummary answerSummary;

    public static class AnswerSummary {
        private int attendStudents;
        private int scorekeepers;
        private List<OptionStat> optionStats;

        public int getAttendStudents() {
            return attendStudents;
        }

        public List<OptionStat> getOptionStats() {
            return optionStats;
        }

        public int getScorekeepers() {
            return scorekeepers;
        }
    }

    /**
     * Each entry holds an option value and its num, both read-only.
     */
    public static class OptionStat {

        private int num;
        private int option;

        public int getNum() {
            return num;
        }

        public int getOption() {
            return option;
        }
    }
}
