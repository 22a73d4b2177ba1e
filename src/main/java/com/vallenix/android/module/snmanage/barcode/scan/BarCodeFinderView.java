/*
 * Draws a scanning overlay with a clear square in the middle and everything around it dimmed; the
 * square's side is 70% of the view's shorter side, and its edge is outlined. Both shapes are
 * recomputed from the current size on every draw, so the overlay follows size changes without
 * extra handling.
 */
package com.vallenix.android.module.snmanage.barcode.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Dims the camera picture around the centred scanning window and outlines the window. */
public class BarCodeFinderView extends View {
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mask = new Path();

    public BarCodeFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(0xFF3C7CFC);
        framePaint.setStyle(Paint.Style.STROKE);
        // The stroke width is given in dp: 4 times density, so 4 px at density 1 and 12 px at
        // density 3.
        framePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 1000×1600 view: side is 700, left is 150 and top is 450.
        float side = Math.min(getWidth(), getHeight()) * 0.7f;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        mask.reset();
        // EVEN_ODD turns the inner rectangle into a hole, because points inside both rectangles
        // stay unfilled; only the area around the window is dimmed.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addRect(left, top, left + side, top + side, Path.Direction.CW);
        canvas.drawPath(mask, maskPaint);
        canvas.drawRect(left, top, left + side, top + side, framePaint);
    }
}
