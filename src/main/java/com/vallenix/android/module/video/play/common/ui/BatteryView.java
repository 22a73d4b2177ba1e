/*
 * Draws a battery from the view's size alone: a white outline, a cap on the right, and an inner
 * bar whose width follows the stored level. update stores the values and asks for a redraw.
 */
package com.vallenix.android.module.video.play.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** The battery in the player's status bar: an outline filled to the charge level, green while charging. */
public class BatteryView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean charging;
    private int level;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the charge level (0 to 100) and whether the battery is charging. */
    public void update(boolean charging, int level) {
        this.charging = charging;
        // Clamps to 0..100, so 130 draws a full bar and -5 an empty one.
        this.level = Math.max(0, Math.min(100, level));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sizes scale with the view: for 120x40 px the stroke is 4, the cap 10 wide, and the body
        // ends at x=110.
        float stroke = getHeight() / 10f;
        float capWidth = getWidth() / 12f;
        float bodyRight = getWidth() - capWidth;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Inset by half the stroke so the whole stroke stays inside the view.
        rect.set(stroke / 2, stroke / 2, bodyRight - stroke / 2, getHeight() - stroke / 2);
        canvas.drawRect(rect, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(bodyRight, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, paint);
        // Charging wins over low charge; otherwise 20 or below turns the bar red.
        paint.setColor(charging ? Color.GREEN : level <= 20 ? Color.RED : Color.WHITE);
        float inner = stroke * 1.5f;
        // With 120x40 and level 50, inner is 6 and the bar spans x 6 to 6+98*0.5=55.
        rect.set(inner, inner, inner + (bodyRight - 2 * inner) * level / 100f, getHeight() - inner);
        canvas.drawRect(rect, paint);
    }
}
