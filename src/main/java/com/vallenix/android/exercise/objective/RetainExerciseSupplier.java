package com.vallenix.android.exercise.objective;

import com.vallenix.android.business.question.data.Exercise;

import unnamed.RetainedDataSupplier;

/** An exercise that a screen makes up itself (in doGet) and keeps once made. */
public abstract class RetainExerciseSupplier extends RetainedDataSupplier<Exercise> {

    protected RetainExerciseSupplier() {
        super(Exercise.class.getName());
    }

    public abstract Exercise doGet();

    @Override
    protected Exercise load() {
        return doGet();
    }
}
