package com.vallenix.android.business.question.data.answer;

/**
 * An answer written with the smart pen, kept as its recognised text.
 */
public class SmartpenAnswer extends RichTextAnswer {

    public SmartpenAnswer() {
        type = SMARTPEN_TYPE;
    }
}
