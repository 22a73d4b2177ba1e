/*
 * Shows a drawing pad over an activity's content and keeps its strokes per cache key. show looks
 * up or creates that key's stroke list and hands the same list to a new pad view, so strokes drawn
 * there stay in the map after the pad closes. dismiss removes the pad from its parent, clear
 * empties every stored list, and release does both. A tap without any move closes the pad from
 * inside its touch handling.
 */
package com.vallenix.android.business.question.scratch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A scratch pad laid over a question: the strokes drawn on it are kept per question (cache key),
 * so going back to a question shows its strokes again. Tapping without drawing closes it.
 */
public class Scratch {
    public final String key;
    /**
     * One stroke list per cache key; the pad draws into the stored list object itself, so strokes
     * come back on the next show with that key.
     */
    private final Map<String, List<Path>> strokes = new HashMap<>();
    /**
     * The pad built by the last show, or null after dismiss.
     */
    private PadView pad;

    public Scratch(String key) {
        this.key = key;
    }

    /** Opens the pad over the activity's content for the question of cacheKey. */
    public void show(Activity activity, View anchor, String cacheKey) {
        // Closing any open pad first keeps at most one pad over the content.
        dismiss();
        List<Path> paths = strokes.get(cacheKey);
        // The first show for a key stores an empty list, and later shows reuse it.
        if (paths == null) {
            paths = new ArrayList<>();
            strokes.put(cacheKey, paths);
        }
        // The pad gets the stored list, not a copy, so its drawing updates the map.
        pad = new PadView(activity, paths);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(pad,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        // A pad removed from its parent elsewhere also counts as closed.
        return pad != null && pad.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) pad.getParent()).removeView(pad);
        }
        // The reference is dropped even when the pad was no longer attached.
        pad = null;
    }

    /** Forgets every question's strokes. */
    public void clear() {
        // Lists are emptied but keys and list objects remain, so an open pad, which shares one of
        // them, shows blank once invalidated.
        for (List<Path> paths : strokes.values()) {
            paths.clear();
        }
        if (pad != null) {
            pad.invalidate();
        }
    }

    public void release() {
        // Closing before clearing means no pad is left to invalidate.
        dismiss();
        clear();
    }

    private class PadView extends View {
        private final List<Path> paths;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean drawn;

        PadView(Context context, List<Path> paths) {
            super(context);
            this.paths = paths;
            // Translucent black backdrop, so the question stays visible under the strokes.
            setBackgroundColor(0x33000000);
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Strokes are drawn in the order they were started.
            for (Path path : paths) {
                canvas.drawPath(path, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Each press starts a new stroke at the touch point and appends it as the last
                    // path.
                    Path path = new Path();
                    path.moveTo(event.getX(), event.getY());
                    paths.add(path);
                    // Reset on each press, so only moves of the current stroke count.
                    drawn = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Extends the stroke begun by the last press, then redraws.
                    paths.get(paths.size() - 1).lineTo(event.getX(), event.getY());
                    drawn = true;
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    // A press released without moving is a tap: its one-point path is dropped and
                    // the pad closes, keeping earlier strokes.
                    if (!drawn) {
                        paths.remove(paths.size() - 1);
                        dismiss();
                    }
                    break;
                default:
                    break;
            }
            // Consumes every event, so touches never reach the views under the pad while it is
            // open.
            return true;
        }
    }
}
