/*
 * Match answer listing the option given to each target in order: done once any match is present,
 * and equal to another MatchAnswer with the same list.
 */
package com.vallenix.android.business.question.data.answer.kaoyan;

import com.vallenix.android.business.question.data.answer.Answer;

import java.util.List;
import java.util.Objects;

/**
 * The option matched to each match target, in order.
 */
public class MatchAnswer extends Answer {
    public List<String> matches;

    public MatchAnswer() {
        type = MATCH_TYPE;
    }

    @Override
    public boolean isDone() {
        return matches != null && !matches.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        // Lists compare by position, so swapping two matches makes a different answer.
        return o instanceof MatchAnswer && Objects.equals(matches, ((MatchAnswer) o).matches);
    }

    @Override
    public int hashCode() {
        return matches != null ? matches.hashCode() : 0;
    }
}
