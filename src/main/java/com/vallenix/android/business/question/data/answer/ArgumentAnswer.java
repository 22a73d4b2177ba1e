/*
 * An AnswerSet that can instead carry a flat list of nested answers. When that list is empty,
 * equals, isAnswered and isDone fall back to the AnswerSet detail list, so one class serves both
 * shapes. When answers are present, comparison goes index by index: equals uses each element's
 * equals and isCorrect uses each element's isCorrect, while isAnswered and isDone need only one
 * element to pass. The constructor replaces AnswerSet's type with PICK_ARGUMENT_TYPE.
 */
package com.vallenix.android.business.question.data.answer;

import androidx.annotation.Nullable;

import java.util.List;

import unnamed.JsonHelper;
import unnamed.StringUtils;

public class ArgumentAnswer extends AnswerSet {

    private List<Answer> answers;

    public ArgumentAnswer() {
        super();

        type = Answer.PICK_ARGUMENT_TYPE;
    }

    private boolean isSuperType() {
        // An empty answers list marks the instance as using the AnswerSet detail-list shape.
        return StringUtils.isEmpty(answers);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (isSuperType()) {
            return super.equals(o);
        }
        if (!(o instanceof ArgumentAnswer)) {
            return false;
        }
        ArgumentAnswer standardAnswer = (ArgumentAnswer) o;
        List<Answer> targetAnswers = standardAnswer.getAnswers();
        List<Answer> answers = getAnswers();
        if (StringUtils.isNotEmpty(answers) && StringUtils.isNotEmpty(targetAnswers)) {
            if (answers.size() != targetAnswers.size()) {
                return false;
            }
            for (int i = 0; i < answers.size(); i++) {
                // A null at the same index on both sides counts as a match; a null only in this
                // list fails.
                if (answers.get(i) == null && targetAnswers.get(i) == null) {
                    continue;
                }
                if (answers.get(i) == null || !answers.get(i).equals(targetAnswers.get(i))) {
                    return false;
                }
            }
            return true;
        }
        // Reached when at least one list is empty; the two are equal only if both are empty.
        return StringUtils.isEmpty(answers) && StringUtils.isEmpty(targetAnswers);
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    @Override
    public boolean isAnswered() {
        if (isSuperType()) {
            return super.isAnswered();
        }
        List<Answer> answers = getAnswers();
        if (StringUtils.isEmpty(answers)) {
            return false;
        }
        for (Answer each : answers) {
            if (each != null && each.isAnswered()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isCorrect(Answer standardAnswer) {
        // super.isCorrect calls this class's equals, so an exact match or the AnswerSet fallback
        // passes before the looser element-wise check below.
        if (super.isCorrect(standardAnswer)) {
            return true;
        }
        // A null own list fails here, and an empty one fails at the next check.
        if (!(answers != null && standardAnswer instanceof ArgumentAnswer)) {
            return false;
        }
        ArgumentAnswer argStandardAnswer = (ArgumentAnswer) standardAnswer;
        List<Answer> standardAnswers = argStandardAnswer.getAnswers();
        if (!(StringUtils.isNotEmpty(answers) && StringUtils.isNotEmpty(standardAnswers))) {
            return false;
        }
        if (answers.size() != standardAnswers.size()) {
            return false;
        }
        for (int i = 0; i < answers.size(); i++) {
            // Unlike equals, a null element fails even when the standard element at that index is
            // also null.
            if (answers.get(i) == null) {
                return false;
            }
            if (!answers.get(i).isCorrect(standardAnswers.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isDone() {
        if (isSuperType()) {
            return super.isDone();
        }
        List<Answer> answers = getAnswers();
        if (StringUtils.isEmpty(answers)) {
            return false;
        }
        for (Answer each : answers) {
            if (each != null && each.isDone()) {
                return true;
            }
        }
        return false;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    @Override
    public String writeJson() {
        return JsonHelper.toJson(this);
    }

}
