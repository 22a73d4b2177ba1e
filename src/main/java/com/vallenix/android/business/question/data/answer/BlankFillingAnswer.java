/*
 * A deprecated answer holding an array of blank strings. equals and hashCode compare the arrays
 * exactly, but isCorrect is looser: each standard blank may list alternatives separated by "/",
 * and BlankMatchUtils decides whether the user's text fits them. isCorrect and isWrong both
 * require the standard answer done and this one answered first, so an unfinished answer is neither
 * correct nor wrong. clone copies the blanks array so the copy can be edited on its own.
 */
package com.vallenix.android.business.question.data.answer;

import java.util.Arrays;

import unnamed.ArrayUtils;
import unnamed.BlankMatchUtils;
import unnamed.ErrorReporter;
import unnamed.JsonHelper;
import unnamed.MultiChoiceTypeUtils;

@Deprecated
public class BlankFillingAnswer extends Answer {
    private static final String SPLIT_CHAR = "/";

    private String[] blanks;

    public BlankFillingAnswer() {
        super();

        type = Answer.BLANK_FILLING_TYPE;
    }

    public BlankFillingAnswer(String[] blanks) {
        this();

        setBlanks(blanks);
    }

    private boolean isAnswered(BlankFillingAnswer answer) {
        // Checks both sides: the standard answer must be done and this answer must be answered.
        return answer != null && answer.isDone() && isAnswered();
    }

    private boolean isAnswerCorrect(BlankFillingAnswer standardAnswer) {
        // Blank counts must match; a standard blank "red/scarlet" is passed to BlankMatchUtils as
        // ["red", "scarlet"] together with the user's text for that blank.
        if (this.blanks.length != standardAnswer.blanks.length) {
            return false;
        }

        for (int i = 0; i < this.blanks.length; i++) {
            if (!BlankMatchUtils.matches(standardAnswer.blanks[i].split(SPLIT_CHAR), this.blanks[i])) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof BlankFillingAnswer)) {
            return false;
        }

        BlankFillingAnswer answer = (BlankFillingAnswer) o;

        return Arrays.equals(blanks, answer.blanks);
    }

    public int getBlankCount() {
        return blanks == null ? 0 : blanks.length;
    }

    public String[] getBlanks() {
        return blanks;
    }

    @Override
    public int hashCode() {
        return blanks != null ? Arrays.hashCode(blanks) : 0;
    }

    @Override
    public boolean isAnswered() {
        return MultiChoiceTypeUtils.isAnswered(blanks);
    }

    @Override
    public boolean isCorrect(Answer standardAnswer) {
        if (!(standardAnswer instanceof BlankFillingAnswer)) {
            // A standard answer of another type is reported through ErrorReporter and then counted
            // as correct.
            ErrorReporter.report(this, new Exception("correct answer type error!"));
            return true;
        }

        BlankFillingAnswer blankFillingAnswer = (BlankFillingAnswer) standardAnswer;

        if (!isAnswered(blankFillingAnswer)) {
            return false;
        }

        return isAnswerCorrect(blankFillingAnswer);
    }

    @Override
    public boolean isDone() {
        return MultiChoiceTypeUtils.isDone(blanks);
    }

    @Override
    public boolean isWrong(Answer standardAnswer) {
        // Casts without checking the type, so a standard answer of another class throws
        // ClassCastException here, whereas isCorrect reports it and returns true.
        BlankFillingAnswer blankFillingAnswer = (BlankFillingAnswer) standardAnswer;

        return isAnswered(blankFillingAnswer) && !isAnswerCorrect(blankFillingAnswer);
    }

    public void setBlank(String blankAnswer) {
        // Creates a one-element array when none exists; otherwise it overwrites only index 0 and
        // keeps the rest of the array.
        if (blanks == null) {
            blanks = new String[1];
        }

        blanks[0] = blankAnswer;
    }

    public void setBlanks(String[] blanks) {
        this.blanks = blanks;
    }

    @Override
    public Answer clone() throws CloneNotSupportedException {
        BlankFillingAnswer answer = (BlankFillingAnswer) super.clone();
        // Replaces the array shared by the shallow clone with ArrayUtils.copy of it, so changes to
        // the clone's blanks do not reach this answer.
        answer.setBlanks(ArrayUtils.copy(answer.getBlanks()));
        return answer;
    }

    @Override
    public String writeJson() {
        return JsonHelper.toJson(this);
    }

}
