/*
 * Describes a tab indicator animation as a wrapper around one Tween, an abstract animator whose
 * subclasses supply starting, cancelling, timing and the animated values. A Factory yields a
 * TabAnimator on each call, and the tween is fixed when the animator is constructed.
 */
package com.vallenix.android.ui.tablayout;

import android.view.animation.Interpolator;

/**
 * A tab indicator animation: the factory picks the tween that drives it.
 */
public class TabAnimator {

    public interface Factory {
        TabAnimator create();
    }

    public abstract static class Tween {

        public interface AnimatorListener {
            void onStart();

            void onEnd();

            void onCancel();
        }

        public interface UpdateListener {
            void onUpdate();
        }

        public abstract void addListener(AnimatorListener listener);

        public abstract void addUpdateListener(UpdateListener listener);

        public abstract void cancel();

        /**
         * The current value between the two ends given to setFloatValues; getAnimatedInt does the
         * same for the ends given to setIntValues.
         */
        public abstract float getAnimatedFloat();

        public abstract float getAnimatedFraction();

        public abstract int getAnimatedInt();

        public abstract long getDuration();

        public abstract boolean isRunning();

        public abstract void setDuration(long duration);

        public abstract void setFloatValues(float from, float to);

        public abstract void setIntValues(int from, int to);

        public abstract void setInterpolator(Interpolator interpolator);

        public abstract void start();
    }

    public final Tween tween;

    public TabAnimator(Tween tween) {
        this.tween = tween;
    }
}
