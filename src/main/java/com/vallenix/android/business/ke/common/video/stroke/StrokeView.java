/*
 * Keeps the strokes to draw and asks for a redraw after every change: addStroke appends one,
 * setStrokes replaces them all, and clearStrokes empties the list.
 */
package com.vallenix.android.business.ke.common.video.stroke;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.truman.common.data.Stroke;

import java.util.ArrayList;
import java.util.List;

/** Draws the teacher's marks over the keynote page. */
public class StrokeView extends View {
    public final List<Stroke> strokes = new ArrayList<>();

    public StrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addStroke(Stroke stroke) {
        strokes.add(stroke);
        invalidate();
    }

    public void setStrokes(List<Stroke> list) {
        strokes.clear();
        // A null list leaves the view with no strokes, which is how clearStrokes empties it.
        if (list != null) {
            strokes.addAll(list);
        }
        invalidate();
    }

    public void clearStrokes() {
        setStrokes(null);
    }
}
