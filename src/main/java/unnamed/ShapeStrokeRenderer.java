/*
 * Draws path shapes as outlines. draw casts the shape to PathShape, so any other Shape subtype
 * throws ClassCastException. render and renderWithOptions pass this renderer to
 * ShapeRendererDefaults.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class ShapeStrokeRenderer implements ShapeRenderer {

    @Override
    public void draw(Canvas canvas, Shape shape, Paint paint) {
        drawStroke(canvas, (PathShape) shape, paint);
    }

    /**
     * Sets the caller's paint to STROKE and leaves it that way after drawing.
     */
    public void drawStroke(Canvas canvas, PathShape shape, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(shape.getPath(), paint);
    }

    @Override
    public void render(CanvasMatrixState state, Shape shape, Paint paint) {
        ShapeRendererDefaults.render(this, state, shape, paint);
    }

    @Override
    public void renderWithOptions(CanvasMatrixState state, Shape shape, RenderOptions options, Paint paint) {
        ShapeRendererDefaults.renderWithOptions(this, state, shape, options, paint);
    }
}
