package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws one kind of Shape. A renderer implements draw, or drawLine for lines; render and
 * renderWithOptions draw into a render target through ShapeRendererDefaults.
 */
public interface ShapeRenderer<T extends Shape> {

    default void draw(Canvas canvas, T shape, Paint paint) {
        drawLine(canvas, shape, paint);
    }

    default void drawLine(Canvas canvas, T shape, Paint paint) {
    }

    default void render(RenderTarget target, Shape shape, Paint paint) {
        ShapeRendererDefaults.render(this, target, shape, paint);
    }

    default void renderWithOptions(RenderTarget target, Shape shape, RenderOptions options, Paint paint) {
        ShapeRendererDefaults.renderWithOptions(this, target, shape, options, paint);
    }

    default void render(CanvasMatrixState state, Shape shape, Paint paint) {
        ShapeRendererDefaults.render(this, state, shape, paint);
    }

    default void renderWithOptions(CanvasMatrixState state, Shape shape, RenderOptions options, Paint paint) {
        ShapeRendererDefaults.renderWithOptions(this, state, shape, options, paint);
    }
}
