package com.vallenix.android.business.question.data.answer;

/**
 * The options picked from an enumeration, one a blank.
 */
public class EnumAnswer extends BlankFillingAnswer {
    public EnumAnswer() {
        super();

        type = ENUM_TYPE;
    }
}
