package com.vallenix.android.exercise.objective.exercise.practice;

import java.util.List;

/**
 * Where a practice of a keypoint's wrong or favourite questions starts: the question it was left
 * at, as the question index cache found it.
 */
public class PracticeIndexManager {
    public final String tiCourse;
    public final long keypointId;
    public final String order;
    public final String type;
    public final int initIndex;

    public PracticeIndexManager(String tiCourse, long keypointId, String order, String type, int initIndex) {
        this.tiCourse = tiCourse;
        this.keypointId = keypointId;
        this.order = order;
        this.type = type;
        this.initIndex = initIndex;
    }

    /** The questions from the one the practice starts at, then those before it. */
    public <T> List<T> fromStart(List<T> questions) {
        if (initIndex <= 0 || initIndex >= questions.size()) {
            return questions;
        }
        List<T> ordered = new java.util.ArrayList<>(questions.subList(initIndex, questions.size()));
        ordered.addAll(questions.subList(0, initIndex));
        return ordered;
    }
}
