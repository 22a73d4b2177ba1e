/*
 * Draws PathShape instances onto a Canvas for the ShapeRenderer interface. render and
 * renderWithOptions pass this renderer to ShapeRendererDefaults.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class PathRenderer implements ShapeRenderer {
    @Override
    public void draw(Canvas canvas, Shape shape, Paint paint) {
        // The cast throws ClassCastException for any shape that is not a PathShape.
        drawPathShape(canvas, (PathShape) shape, paint);
    }

    public void drawPathShape(Canvas canvas, PathShape shape, Paint paint) {
        canvas.drawPath(shape.getPath(), paint);
    }

    @Override
    public void render(RenderTarget target, Shape shape, Paint paint) {
        ShapeRendererDefaults.render(this, target, shape, paint);
    }

    @Override
    public void renderWithOptions(RenderTarget target, Shape shape, RenderOptions options, Paint paint) {
        ShapeRendererDefaults.renderWithOptions(this, target, shape, options, paint);
    }
}
