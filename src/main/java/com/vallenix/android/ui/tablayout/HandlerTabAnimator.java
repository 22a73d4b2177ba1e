/*
 * Runs a tab animation without the platform animator by posting a per-instance Runnable to a
 * main-looper Handler every 10 ms. start resets the fraction and begins ticking. Each frame turns
 * elapsed uptime into a clamped 0..1 fraction, passes it through the interpolator, stores it and
 * notifies update listeners, until the duration has passed. The getters interpolate between the
 * last int or float pair set using that stored fraction, so values and duration changed between
 * frames take effect on the next one.
 */
package com.vallenix.android.ui.tablayout;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.core.math.MathUtils;

import java.util.ArrayList;

import unnamed.AnimUtils;

public class HandlerTabAnimator extends TabAnimator.Tween {
    /**
     * Shared by every instance and bound to the main looper, so all frames and listener calls run
     * on the main thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public long duration = 200;

    public ArrayList<AnimatorListener> listeners;
    public ArrayList<UpdateListener> updateListeners;

    public Interpolator interpolator;

    public final int[] intValues = new int[2];
    public final float[] floatValues = new float[2];

    public boolean running;
    public long startTime;

    /**
     * Holds the interpolated fraction, not the raw elapsed ratio; getAnimatedInt and
     * getAnimatedFloat both read it.
     */
    public float fraction;

    @Override
    public void addListener(AnimatorListener l) {
        // Listener lists stay null until the first add, which is why each notify method checks for
        // null.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(l);
    }

    @Override
    public void addUpdateListener(UpdateListener l) {
        if (updateListeners == null) {
            updateListeners = new ArrayList<>();
        }
        updateListeners.add(l);
    }

    @Override
    public void cancel() {
        // Cancel notifies onCancel and then onEnd even when no animation is running.
        running = false;
        handler.removeCallbacks(frameCallback);
        notifyCancel();
        notifyEnd();
    }

    @Override
    public float getAnimatedFloat() {
        return AnimUtils.lerp(floatValues[0], floatValues[1], getAnimatedFraction());
    }

    @Override
    public float getAnimatedFraction() {
        return fraction;
    }

    @Override
    public int getAnimatedInt() {
        return AnimUtils.lerpInt(intValues[0], intValues[1], getAnimatedFraction());
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void setFloatValues(float from, float to) {
        floatValues[0] = from;
        floatValues[1] = to;
    }

    @Override
    public void setIntValues(int from, int to) {
        intValues[0] = from;
        intValues[1] = to;
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public void start() {
        // A second start while running is ignored rather than restarting from zero.
        if (running) {
            return;
        }
        if (interpolator == null) {
            interpolator = new AccelerateDecelerateInterpolator();
        }
        running = true;
        fraction = 0.0f;
        startTicking();
    }

    /**
     * Each dispatch loop reads the size once, so a listener added during dispatch is first called
     * on the next round.
     */
    public final void notifyCancel() {
        if (listeners != null) {
            //noinspection ForLoopReplaceableByForEach
            for (int i = 0, size = listeners.size(); i < size; i++) {
                listeners.get(i).onCancel();
            }
        }
    }

    public final void notifyEnd() {
        if (listeners != null) {
            //noinspection ForLoopReplaceableByForEach
            for (int i = 0, size = listeners.size(); i < size; i++) {
                listeners.get(i).onEnd();
            }
        }
    }

    public final void notifyStart() {
        if (listeners != null) {
            //noinspection ForLoopReplaceableByForEach
            for (int i = 0, size = listeners.size(); i < size; i++) {
                listeners.get(i).onStart();
            }
        }
    }

    public final void notifyUpdate() {
        if (updateListeners != null) {
            //noinspection ForLoopReplaceableByForEach
            for (int i = 0, size = updateListeners.size(); i < size; i++) {
                updateListeners.get(i).onUpdate();
            }
        }
    }

    /**
     * One Runnable per instance, so removeCallbacks in cancel drops only this animator's pending
     * frame.
     */
    public final Runnable frameCallback = new Runnable() {
        @Override
        public void run() {
            onFrame();
        }
    };

    public final void startTicking() {
        startTime = SystemClock.uptimeMillis();
        // The update fires before the start callback, both with fraction 0, and the first real
        // frame comes about 10 ms later.
        notifyUpdate();
        notifyStart();
        handler.postDelayed(frameCallback, 10);
    }

    public final void onFrame() {
        if (running) {
            long now = SystemClock.uptimeMillis();
            // Example: duration 200 started at uptime 1000; a frame at 1100 gives 0.5, which the
            // default AccelerateDecelerateInterpolator also maps to 0.5, and a frame at 1210 gives
            // 1.05, clamped to 1.
            float fraction = MathUtils.clamp((float) (now - startTime) / duration, 0.0f, 1.0f);
            this.fraction = interpolator != null ? interpolator.getInterpolation(fraction) : fraction;
            notifyUpdate();
            // The end test uses real elapsed time, so the frame that ends the animation has a raw
            // fraction of 1 when onEnd fires.
            if (now >= startTime + duration) {
                running = false;
                notifyEnd();
            }
        }

        // Rechecked because the block above, or a listener calling cancel during notifyUpdate, may
        // have stopped the animation; a stopped animator posts no further frame.
        if (running) {
            handler.postDelayed(frameCallback, 10);
        }
    }
}
