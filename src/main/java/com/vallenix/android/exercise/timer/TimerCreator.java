package com.vallenix.android.exercise.timer;

import androidx.lifecycle.Lifecycle;

import com.vallenix.android.business.question.data.Exercise;

import unnamed.ExerciseTimer;

/** Makes an exercise's timer, going on from the time already spent and bound to its screen's lifecycle. */
public class TimerCreator {
    private final Exercise exercise;
    private final TimerParam timerParam;

    public TimerCreator(Exercise exercise, TimerParam timerParam) {
        this.exercise = exercise;
        this.timerParam = timerParam;
    }

    public ExerciseTimer createTimer(Lifecycle lifecycle) {
        ExerciseTimer timer = new ExerciseTimer(exercise.getElapsedTime());
        lifecycle.addObserver(timer);
        return timer;
    }
}
