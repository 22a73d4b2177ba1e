/*
 * Keyword-group answer: done when the list holds at least one entry, and equal to another
 * GroupAnswer with the same list.
 */
package com.vallenix.android.business.question.data.answer;

import java.util.List;
import java.util.Objects;

/**
 * Groups of keyword indexes, one a group.
 */
public class GroupAnswer extends Answer {
    public List<String> groups;

    public GroupAnswer() {
        type = KEY_WORD_INDEX_GROUP_TYPE;
    }

    @Override
    public boolean isDone() {
        // A null or empty list is not done; a list of empty strings still counts as done.
        return groups != null && !groups.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GroupAnswer && Objects.equals(groups, ((GroupAnswer) o).groups);
    }

    @Override
    public int hashCode() {
        return groups != null ? groups.hashCode() : 0;
    }
}
