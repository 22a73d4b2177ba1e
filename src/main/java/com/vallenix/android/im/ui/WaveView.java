/*
 * Draws nine vertical bars centred in the view. startAnim runs a phase from 0 to 2π every second,
 * repeating without end, and each update redraws the bars with heights taken from the sine of the
 * phase. stopAnim cancels the animator, resets the phase and redraws. With no animator, onDraw
 * draws every bar at 20% of the view's height.
 */
package com.vallenix.android.im.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Bars that rise and fall while a voice is recorded; still when the animation stops. */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3C7CFC);
    }

    public void startAnim() {
        // Cancels any running animator first, so two never update phase at once.
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int bars = 9;
        // Each bar and each gap is one eighteenth of the width; for a 180 px view, bars are 10 px
        // wide.
        float width = getWidth() / (bars * 2f);
        for (int i = 0; i < bars; i++) {
            // The level runs from 0.2 to 1.0. The offset of 0.6 radians per bar staggers
            // neighbours: at phase 0, bar 0 is 0.2 and bar 1 is 0.2 + 0.8·sin 0.6 ≈ 0.65.
            float level = animator == null ? 0.2f : 0.2f + 0.8f * (float) Math.abs(Math.sin(phase + i * 0.6));
            float height = getHeight() * level;
            // Bar i spans from (2i+0.5) to (2i+1.5) bar widths, so bar 8 ends at 17.5 and leaves
            // half a bar of margin on each side; the height is centred vertically.
            float left = (2 * i + 0.5f) * width;
            canvas.drawRect(left, (getHeight() - height) / 2, left + width, (getHeight() + height) / 2, paint);
        }
    }
}
