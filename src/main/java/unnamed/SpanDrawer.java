package unnamed;

import android.graphics.Paint;

/** Draws the SVG text elements of one kind, each with its own paint style. */
public abstract class SpanDrawer {

    public abstract void draw(CanvasMatrixState canvasState, PositionedTextElement element, SpanPaintStyle style,
            Paint paint);

    /** The element's text at its position, with the paint as it is. */
    public void drawElement(CanvasMatrixState canvasState, PositionedTextElement element, Paint paint) {
        if (element.text != null) {
            canvasState.getCanvas().drawText(element.text, element.x, element.y, paint);
        }
    }
}
