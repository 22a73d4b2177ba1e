/*
 * Carries out ShapeRenderer's default render steps by drawing into the canvas held by a
 * CanvasMatrixState. When the options hold a transform, it applies only to that one draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/** The shared render steps of ShapeRenderer: draw into the state's canvas, with an optional transform. */
public final class ShapeRendererDefaults {
    private ShapeRendererDefaults() {
    }

    @SuppressWarnings("unchecked")
    public static void render(ShapeRenderer renderer, CanvasMatrixState state, Shape shape, Paint paint) {
        renderer.draw(state.getCanvas(), shape, paint);
    }

    public static void renderWithOptions(ShapeRenderer renderer, CanvasMatrixState state, Shape shape,
                                         RenderOptions options, Paint paint) {
        if (options == null || options.transform == null) {
            render(renderer, state, shape, paint);
            return;
        }
        Canvas canvas = state.getCanvas();
        // Restoring to the returned count undoes the concat and any saves the renderer left
        // behind, so later shapes draw without the transform.
        int count = canvas.save();
        canvas.concat(options.transform);
        render(renderer, state, shape, paint);
        canvas.restoreToCount(count);
    }
}
