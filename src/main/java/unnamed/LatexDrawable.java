package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.List;

/** How a formula piece is laid out on a line of text and drawn. */
public interface LatexDrawable {

    /** Lays the piece out from (x, y) on lines of the given width; holder gets the rects it takes. */
    void layout(int x, int y, int lineWidth, List<Rect> holder);

    void draw(Canvas canvas);

    Rect getBounds();

    List<Rect> getRects();

    int getBaseline();

    /** Moves the piece up or down so that its baseline lies on the given one. */
    void alignBaseline(int baseline);
}
