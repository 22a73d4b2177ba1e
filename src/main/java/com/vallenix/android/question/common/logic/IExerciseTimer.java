package com.vallenix.android.question.common.logic;

import androidx.lifecycle.LiveData;

/**
 * The clock of an exercise: counts the seconds from a start value and posts each one.
 */
public interface IExerciseTimer {

    /** The seconds shown, posted once a second while the timer runs. */
    LiveData<Integer> getTimeLiveData();

    void start(int seconds);

    void stop();
}
