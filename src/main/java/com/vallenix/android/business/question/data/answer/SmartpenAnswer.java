package com.vallenix.android.business.question.data.answer;

import android.text.TextUtils;

import java.util.Objects;

/**
 * An answer written with the smart pen, kept as its recognised text.
 */
public class SmartpenAnswer extends Answer {
    public String answer;

    public SmartpenAnswer() {
        type = SMARTPEN_TYPE;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public boolean isDone() {
        return !TextUtils.isEmpty(answer);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SmartpenAnswer && Objects.equals(answer, ((SmartpenAnswer) o).answer);
    }

    @Override
    public int hashCode() {
        return answer != null ? answer.hashCode() : 0;
    }
}
