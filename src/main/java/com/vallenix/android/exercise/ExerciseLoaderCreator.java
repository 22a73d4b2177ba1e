package com.vallenix.android.exercise;

import java.io.Serializable;

/**
 * Travels in the intent that opens an {@link ExerciseContainer} and makes the loader of its
 * exercise there.
 */
public interface ExerciseLoaderCreator extends Serializable {
    ExerciseLoader create();
}
