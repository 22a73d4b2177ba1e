package com.vallenix.android.question.common.answercard;

import com.vallenix.android.business.question.data.Chapter;

/**
 * One cell of an answer card: a chapter header (type 20) or a question (type 30). A question's
 * value is its id; column is its place in the row.
 */
public class AnswerCardItem {
    public final int type;
    public final Object value;
    public final int column;

    public AnswerCardItem(int type, Object value, int column) {
        this.type = type;
        this.value = value;
        this.column = column;
    }

    public static class ChapterItem extends AnswerCardItem {
        public ChapterItem(Chapter chapter, int column) {
            super(20, chapter, column);
        }
    }

    public static class QuestionItem extends AnswerCardItem {
        /** The question's number on the card. */
        public final String text;

        public QuestionItem(long questionId, int column, String text) {
            super(30, questionId, column);
            this.text = text;
        }
    }

    /**
     * A question on a solution's answer card: the option shown, whether the user chose it, and
     * its state (2 right, 3 wrong, 4 not chosen, else correct decides).
     */
    public static class SolutionItem extends QuestionItem {
        public final int state;
        public final int optionIndex;
        public final boolean selected;
        public final boolean correct;

        public SolutionItem(long questionId, int column, String text, int state, int optionIndex, boolean selected, boolean correct) {
            super(questionId, column, text);
            this.state = state;
            this.optionIndex = optionIndex;
            this.selected = selected;
            this.correct = correct;
        }
    }
}
