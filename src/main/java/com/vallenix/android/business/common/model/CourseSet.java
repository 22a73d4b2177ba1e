package com.vallenix.android.business.common.model;

import java.util.Objects;

/** A subject of the question bank; two sets are the same when id and prefix match. */
public class CourseSet {
    private int id;
    private String prefix;
    private String name;
    private boolean multiQuiz;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isMultiQuiz() {
        return multiQuiz;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CourseSet)) {
            return false;
        }
        CourseSet other = (CourseSet) o;
        return id == other.id && Objects.equals(prefix, other.prefix);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, prefix);
    }
}
