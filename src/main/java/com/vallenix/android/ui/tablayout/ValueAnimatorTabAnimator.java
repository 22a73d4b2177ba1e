/*
 * Adapts a platform ValueAnimator to the Tween interface by forwarding each call to the one
 * animator it owns, so timing, interpolation and frame callbacks all come from the platform.
 * Listeners are wrapped in platform adapters; repeat events are not forwarded.
 */
package com.vallenix.android.ui.tablayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.view.animation.Interpolator;

import androidx.annotation.RequiresApi;

@RequiresApi(12)
@TargetApi(12)
public class ValueAnimatorTabAnimator extends TabAnimator.Tween {
    public final ValueAnimator animator = new ValueAnimator();

    @Override
    public void addListener(final AnimatorListener listener) {
        // Each call adds a new adapter, so adding the same listener twice delivers every event
        // twice; the platform reports a cancel as onCancel followed by onEnd.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onCancel();
            }
        });
    }

    @Override
    public void addUpdateListener(final UpdateListener listener) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.onUpdate();
            }
        });
    }

    @Override
    public void cancel() {
        animator.cancel();
    }

    @Override
    public float getAnimatedFloat() {
        // Needs setFloatValues to have been the last values call, since int values come back as
        // Integer and this cast would fail.
        return (Float) animator.getAnimatedValue();
    }

    @Override
    public float getAnimatedFraction() {
        return animator.getAnimatedFraction();
    }

    @Override
    public int getAnimatedInt() {
        // Likewise needs setIntValues to have been the last values call.
        return (Integer) animator.getAnimatedValue();
    }

    @Override
    public long getDuration() {
        // Without setDuration the platform default of 300 ms applies, where the Handler tween
        // defaults to 200 ms.
        return animator.getDuration();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    @Override
    public void setFloatValues(float from, float to) {
        animator.setFloatValues(from, to);
    }

    @Override
    public void setIntValues(int from, int to) {
        animator.setIntValues(from, to);
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    /**
     * With no interpolator set, the platform default AccelerateDecelerateInterpolator applies, the
     * same default the Handler tween picks.
     */
    @Override
    public void start() {
        animator.start();
    }
}
