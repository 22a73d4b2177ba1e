/*
 * Runs one five-second countdown and, when it fires, cancels itself and calls play() on the
 * PlaybackControl passed to the constructor. The timer field is the only shared state:
 * scheduleTimer and playNow both clear it first, so at most one countdown is pending at a time.
 */
package com.vallenix.android.video;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 倒计时调度器：倒计时 5 秒后调用 {@link #playNow()}。
 */
public class AutoPlayScheduler {

    /** 播放控制接口 */
    public interface PlaybackControl {
        boolean isPlaying();
        void play();
        void pause();
    }

    public final PlaybackControl control;
    /**
     * Null when no countdown is pending; cancelTimer sets it back to null after disposing it.
     */
    public Disposable timer;

    public AutoPlayScheduler(PlaybackControl control) {
        this.control = control;
    }

    /** 取消现有倒计时 */
    public void cancelTimer() {
        if (timer != null) {
            timer.dispose();
            timer = null;
        }
    }

    /** 开启 5 秒倒计时，到点调用 {@link #playNow()} */
    public void scheduleTimer() {
        cancelTimer();
        // The emission is observed on the Android main thread, so playNow and the control's play()
        // run there.
        timer = Observable.just(1)
                .delay(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> playNow());
    }

    /** 取消倒计时并调用 play() */
    public void playNow() {
        cancelTimer();
        control.play();
    }

    /** isPlaying() 为 false 时调用 pause()，然后开启倒计时 */
    public void pauseAndSchedule() {
        if (!control.isPlaying()) {
            control.pause();
        }
        scheduleTimer();
    }

    /** isPlaying() 为 true 时调用 {@link #playNow()}，否则调用 {@link #pauseAndSchedule()} */
    public void toggle() {
        if (control.isPlaying()) {
            playNow();
        } else {
            pauseAndSchedule();
        }
    }
}
