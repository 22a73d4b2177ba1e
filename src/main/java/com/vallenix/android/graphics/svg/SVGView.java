/*
 * Draws an SVG node tree scaled to fit the view while keeping its aspect ratio. Nothing is drawn
 * until setSvg has supplied both a root and a non-empty view box.
 */
package com.vallenix.android.graphics.svg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CanvasMatrixState;
import unnamed.SvgNodeReader;

/** Shows an SVG drawing, its view box fitted into the view and centred. */
public class SVGView extends View {

    public SvgNodeReader root;
    public RectF viewBox;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SVGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSvg(SvgNodeReader root, RectF viewBox) {
        this.root = root;
        this.viewBox = viewBox;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (root == null || viewBox == null || viewBox.isEmpty()) {
            return;
        }
        Matrix matrix = new Matrix();
        // CENTER scales both axes by the smaller ratio and centres what is left over. For example,
        // a 100×50 box in a 400×400 view is scaled by 4 to 400×200 and moved down 100 px.
        matrix.setRectToRect(viewBox, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        int count = canvas.save();
        CanvasMatrixState state = new CanvasMatrixState();
        state.attach(canvas, matrix);
        root.draw(state, paint);
        canvas.restoreToCount(count);
    }
}
