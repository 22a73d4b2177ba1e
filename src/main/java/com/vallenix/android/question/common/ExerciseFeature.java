/*
 * Holds one business type, null until set; create returns a fresh instance.
 */
package com.vallenix.android.question.common;

public class ExerciseFeature {
    public BusinessType businessType;

    public static ExerciseFeature create() {
        return new ExerciseFeature();
    }

    public enum BusinessType {
        JAM,
        FORCAST,
    }
}
