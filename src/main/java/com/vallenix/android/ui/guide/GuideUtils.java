package com.vallenix.android.ui.guide;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/** Shapes for guide overlays: the dimmed area around a highlight, and a view's place in its window. */
public final class GuideUtils {

    /**
     * The area to dim: the whole of outer less the highlighted rect, whose corners are rounded by
     * radius.
     */
    public static Path createHighlightPath(RectF outer, RectF highlight, float radius) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(outer, Path.Direction.CW);
        path.addRoundRect(highlight, radius, radius, Path.Direction.CW);
        return path;
    }

    /** The view's bounds in its window, grown by padding pixels on each side. */
    public static RectF getViewBounds(View view, int padding) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new RectF(location[0] - padding, location[1] - padding,
                location[0] + view.getWidth() + padding, location[1] + view.getHeight() + padding);
    }
}
