package com.vallenix.android.business.question.data.answer;

import android.text.TextUtils;

import java.util.Objects;

/**
 * A free text answer in rich text; WritingAnswer and SmartpenAnswer keep their text the same way.
 */
public class RichTextAnswer extends Answer {
    public String answer;

    public RichTextAnswer() {
        type = RICH_TEXT_TYPE;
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
        return o != null && o.getClass() == getClass() && Objects.equals(answer, ((RichTextAnswer) o).answer);
    }

    @Override
    public int hashCode() {
        return answer != null ? answer.hashCode() : 0;
    }
}
