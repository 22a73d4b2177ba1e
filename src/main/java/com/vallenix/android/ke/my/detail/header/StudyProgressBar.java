/*
 * Draws a rounded track across the whole view, then a rounded fill from the left edge to progress
 * times the width, and optionally a dot inside the fill's end. The fill is shaded by a
 * left-to-right gradient that ends at the fill's right edge. Each setter stores its value and
 * calls invalidate, so a change shows on the next draw.
 */
package com.vallenix.android.ke.my.detail.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/** The rounded bar of a study progress row: a gradient fill up to the progress and a dot at its end. */
public class StudyProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Fraction of the width that is filled, kept within 0 to 1 by setProgress.
     */
    private float progress;
    private boolean indicatorVisible = true;
    private int[] colors = {0xFF3366FF, 0xFF6296FF};
    /**
     * Gradient stops passed to LinearGradient; null spreads the colours evenly, otherwise its
     * length must match the colours array.
     */
    private float[] positions;

    public StudyProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFEEEEEE);
        indicatorPaint.setColor(0xFFFFFFFF);
    }

    public void setProgress(float progress) {
        // Clamping keeps the fill inside the track: 1.4 becomes 1 and -0.2 becomes 0.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        invalidate();
    }

    public void setColors(int startColor, int endColor) {
        setGradientColors(new int[]{startColor, endColor}, null);
    }

    public void setGradientColors(int[] colors, @Nullable float[] positions) {
        this.colors = colors;
        this.positions = positions;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height makes both ends fully round.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // Fill width, e.g. a 200 px wide view at progress 0.3 fills up to x = 60.
        float end = getWidth() * progress;
        // At zero progress only the track is drawn, and no gradient with a zero span is built.
        if (end <= 0) {
            return;
        }
        // The gradient is rebuilt on each draw to span 0 to end, so the whole colour range always
        // fits the filled part rather than the full track.
        fillPaint.setShader(new LinearGradient(0, 0, end, 0, colors, positions, Shader.TileMode.CLAMP));
        rect.set(0, 0, end, getHeight());
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        if (indicatorVisible) {
            // The dot is centred one radius in from the fill's end, but never left of x = radius;
            // e.g. height 20 and end 60 give a dot of radius 5 at x 50.
            canvas.drawCircle(Math.max(radius, end - radius), radius, radius / 2f, indicatorPaint);
        }
    }
}
