/*
 * Draws a LineShape as a straight segment from its start point to its end point with the caller's
 * paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class LineShapeRenderer implements ShapeRenderer<LineShape> {

    @Override
    public void drawLine(Canvas canvas, LineShape lineShape, Paint paint) {
        canvas.drawLine(lineShape.getStartX(), lineShape.getStartY(), lineShape.getEndX(), lineShape.getEndY(), paint);
    }
}
