package com.vallenix.android.exercise.timer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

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

    /** The timer kept in the screen's view models: it goes on from its count when the screen is made again. */
    public ExerciseTimer create(Lifecycle lifecycle, ViewModelStore store) {
        TimerHolder holder = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory()).get(TimerHolder.class);
        if (holder.timer == null) {
            holder.timer = new ExerciseTimer(exercise.getElapsedTime());
        }
        lifecycle.addObserver(holder.timer);
        return holder.timer;
    }

    public static class TimerHolder extends ViewModel {
        ExerciseTimer timer;
    }
}
