package com.vallenix.android.question.common.logic;

/** The clock of a timed exercise: counts the seconds left down from where it starts (past zero, until stopped). */
public class ExerciseCountDownTimer extends ExerciseElapsedTimer {

    @Override
    protected int step() {
        return -1;
    }
}
