/*
 * Builds a row of five star TextViews and colours them from a float score. A tap on a star calls
 * setScore with its 1-based place, but only while scrollToSelect is true. setScore also serves
 * direct calls, and each call redraws the stars and notifies any listener.
 */
package com.vallenix.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Five stars; a tap on one sets the score to its place (1 to 5) and tells the listener, until
 * picking is switched off.
 */
public class RatingBar extends LinearLayout {

    public interface OnScoreChanged {
        void onScoreChanged(float score);
    }

    private static final int STARS = 5;

    private float score;
    private boolean scrollToSelect = true;
    private OnScoreChanged onScoreChanged;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 1; i <= STARS; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(28);
            star.setGravity(Gravity.CENTER);
            star.setPadding(8, 0, 8, 0);
            // Copied into an effectively final local so each click lambda captures its own place,
            // from 1 to 5.
            int value = i;
            star.setOnClickListener(v -> {
                if (scrollToSelect) {
                    setScore(value);
                }
            });
            addView(star);
        }
        render();
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
        render();
        if (onScoreChanged != null) {
            onScoreChanged.onScoreChanged(score);
        }
    }

    public void setScrollToSelect(boolean scrollToSelect) {
        this.scrollToSelect = scrollToSelect;
    }

    public void setOnScoreChanged(OnScoreChanged onScoreChanged) {
        this.onScoreChanged = onScoreChanged;
    }

    /**
     * A star at index i is lit when i < score. Example: score 2.5 lights indices 0, 1 and 2, so a
     * fractional score lights one more star than its whole part; score 0 lights none.
     */
    private void render() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < score ? 0xFFFFB020 : 0xFFD8D8D8);
        }
    }
}
