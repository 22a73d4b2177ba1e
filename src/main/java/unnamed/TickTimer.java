/*
 * Adapts Android's CountDownTimer to an abstract class: the inner timer forwards each tick and its
 * finish to the subclass's onTick and onFinish, and start returns this so construction and start
 * can be chained.
 */
package unnamed;

import android.os.CountDownTimer;

/** A countdown that ticks every interval until its time is up (Android's CountDownTimer inside). */
public abstract class TickTimer {
    private final CountDownTimer timer;

    public TickTimer(long millisInFuture, long interval) {
        timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                TickTimer.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                TickTimer.this.onFinish();
            }
        };
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public TickTimer start() {
        timer.start();
        return this;
    }

    /**
     * Stops the pending onTick and onFinish calls.
     */
    public void cancel() {
        timer.cancel();
    }
}
