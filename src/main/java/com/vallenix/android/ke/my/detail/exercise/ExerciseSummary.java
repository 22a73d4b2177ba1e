package com.vallenix.android.ke.my.detail.exercise;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/** The summary of a bought lecture's exercises: the user's exercises and how many are not finished. */
public class ExerciseSummary extends BaseData {
    private List<LectureExercise> userLectureExercises;
    private int unfinishedCount;

    public List<LectureExercise> getUserLectureExercises() {
        return userLectureExercises;
    }

    public int getUnfinishedCount() {
        return unfinishedCount;
    }
}
