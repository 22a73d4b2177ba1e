/*
 * Cycles its lines on a timer. setTexts replaces the list, shows a line at once through showNext
 * and schedules the Runnable next; each showNext then reposts itself while the view is attached
 * and there is more than one line. Attaching restarts the timer and detaching cancels it, so no
 * callback runs on a detached view.
 */
package com.vallenix.android.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its lines one after another: each for the given time (after a first delay). The current
 * index is that of the next line to show, so the line on screen is the one before it.
 */
public class VerticalMarqueeTextView extends AppCompatTextView {
    private final List<String> texts = new ArrayList<>();
    private int currentIndex;
    private long interval = 3000L;
    private final Runnable next = this::showNext;

    public VerticalMarqueeTextView(Context context) {
        super(context);
    }

    public VerticalMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTexts(List<String> lines, boolean keepIndex) {
        setTexts(lines, 0L, 3000L, keepIndex);
    }

    public void setTexts(List<String> lines, long delay, long interval, boolean keepIndex) {
        removeCallbacks(next);
        texts.clear();
        texts.addAll(lines);
        this.interval = interval;
        // The old index is kept only when asked and only while it still points into the new list;
        // otherwise showing restarts from the first line.
        if (!keepIndex || currentIndex >= texts.size()) {
            currentIndex = 0;
        }
        showNext();
        if (texts.size() > 1) {
            // Cancels the repost that showNext just made, so the second line waits delay +
            // interval rather than interval alone.
            removeCallbacks(next);
            postDelayed(next, delay + interval);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    private void showNext() {
        if (texts.isEmpty()) {
            return;
        }
        setText(texts.get(currentIndex));
        // Wraps to 0 after the last line; the isEmpty check above keeps the modulo from dividing
        // by zero.
        currentIndex = (currentIndex + 1) % texts.size();
        if (texts.size() > 1 && isAttachedToWindow()) {
            postDelayed(next, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(next);
        if (texts.size() > 1) {
            postDelayed(next, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
