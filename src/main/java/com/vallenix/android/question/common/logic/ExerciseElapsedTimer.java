package com.vallenix.android.question.common.logic;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/** The clock of an exercise that counts the seconds spent up from where it starts, on the main thread. */
public class ExerciseElapsedTimer implements IExerciseTimer {

    private final MutableLiveData<Integer> time = new MutableLiveData<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int seconds;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds += step();
            time.setValue(seconds);
            handler.postDelayed(this, 1000);
        }
    };

    /** How the seconds shown move each second. */
    protected int step() {
        return 1;
    }

    @Override
    public LiveData<Integer> getTimeLiveData() {
        return time;
    }

    @Override
    public void start(int seconds) {
        stop();
        this.seconds = seconds;
        time.setValue(seconds);
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void stop() {
        handler.removeCallbacks(tick);
    }
}
