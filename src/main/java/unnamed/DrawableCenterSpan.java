/*
 * Replaces a span of text with a drawable whose bounds the caller sets. The span takes the width
 * of those bounds, and the drawable is drawn at the text's x, centred vertically between the
 * line's top and bottom.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/** Draws a drawable (with its bounds set) in place of the text, centred on the line. */
public class DrawableCenterSpan extends ReplacementSpan {
    private final Drawable drawable;

    public DrawableCenterSpan(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return drawable.getBounds().width();
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
            int bottom, @NonNull Paint paint) {
        canvas.save();
        // A line from top 0 to bottom 60 and a drawable 40 px high shift it down by 10 px. save
        // and restore keep this translation away from later drawing on the canvas.
        canvas.translate(x, top + (bottom - top - drawable.getBounds().height()) / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
