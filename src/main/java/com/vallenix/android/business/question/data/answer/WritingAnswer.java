/*
 * Rich text answer tagged WRITING_TYPE; its text, done check and equality come from
 * RichTextAnswer.
 */
package com.vallenix.android.business.question.data.answer;

/**
 * A written composition.
 */
public class WritingAnswer extends RichTextAnswer {

    public WritingAnswer() {
        type = WRITING_TYPE;
    }
}
