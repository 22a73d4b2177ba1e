/*
 * Answer to a choice question, holding its option indexes as one string: it is done once that
 * string is non-empty, and equal to another ChoiceAnswer with the same string.
 */
package com.vallenix.android.business.question.data.answer;

import android.text.TextUtils;

import java.util.Objects;

/**
 * The chosen options of a choice question, written as their indexes, e.g. "0,2".
 */
public class ChoiceAnswer extends Answer {
    public String choice;

    public ChoiceAnswer() {
        type = CHOICE_TYPE;
    }

    public ChoiceAnswer(String choice) {
        // Calling this() first sets the type before the choice is stored.
        this();
        this.choice = choice;
    }

    public String getChoice() {
        return choice;
    }

    @Override
    public boolean isDone() {
        // Null and "" both count as not done.
        return !TextUtils.isEmpty(choice);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChoiceAnswer && Objects.equals(choice, ((ChoiceAnswer) o).choice);
    }

    @Override
    public int hashCode() {
        // Hashes on choice alone, matching equals; a null choice gives 0.
        return choice != null ? choice.hashCode() : 0;
    }
}
