package com.vallenix.android.business.question.data.answer;

/**
 * Blanks whose order does not matter; matched as blank filling.
 */
public class FillingCommutativeAnswer extends BlankFillingAnswer {
    public FillingCommutativeAnswer() {
        super();

        type = FILLING_COMMUTATIVE_TYPE;
    }

    /** The same blanks, their order no longer counting. */
    public static FillingCommutativeAnswer of(BlankFillingAnswer answer) {
        FillingCommutativeAnswer commutative = new FillingCommutativeAnswer();
        commutative.setBlanks(answer.getBlanks());
        return commutative;
    }
}
