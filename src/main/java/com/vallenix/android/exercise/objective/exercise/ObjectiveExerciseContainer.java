package com.vallenix.android.exercise.objective.exercise;

import com.vallenix.android.exercise.ExerciseContainer;

/** The exercise screen of the objective exercise and practice routes. */
public class ObjectiveExerciseContainer extends ExerciseContainer {
}
