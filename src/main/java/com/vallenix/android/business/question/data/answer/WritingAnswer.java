package com.vallenix.android.business.question.data.answer;

import android.text.TextUtils;

import java.util.Objects;

/**
 * A written composition.
 */
public class WritingAnswer extends Answer {
    public String answer;

    public WritingAnswer() {
        type = WRITING_TYPE;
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
        return o instanceof WritingAnswer && Objects.equals(answer, ((WritingAnswer) o).answer);
    }

    @Override
    public int hashCode() {
        return answer != null ? answer.hashCode() : 0;
    }
}
