/*
 * Behaves exactly like BlankFillingAnswer but is tagged BLANK_FILLING_TYPE_SHENLUN (210), the code
 * the Answer adapter decodes into this class.
 */
package com.vallenix.android.business.question.data.answer;

import unnamed.JsonHelper;

@Deprecated
public class BlankFillingShenlunAnswer extends BlankFillingAnswer {
    public BlankFillingShenlunAnswer() {
        super();

        type = Answer.BLANK_FILLING_TYPE_SHENLUN;
    }

    public BlankFillingShenlunAnswer(String[] blanks) {
        this();

        setBlanks(blanks);
    }

    @Override
    public String writeJson() {
        return JsonHelper.toJson(this);
    }
}
