/*
 * Limits a text view to two lines or unlimited lines, toggled by each tap, and reports every state
 * set to an optional listener.
 */
package com.vallenix.android.module.video.play.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import unnamed.Callback2;

/** A text shown in 2 lines until tapped, then whole; a tap again folds it. */
public class ExpandableTextView extends AppCompatTextView {
    public static final int FOLDED_LINES = 2;

    public boolean expanded;
    public Callback2<Boolean> expandListener;

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> setExpanded(!expanded));
        // Starts folded; no listener is set yet, so this first call reports nothing.
        setExpanded(false);
    }

    public void setOnExpandStateChangedListener(Callback2<Boolean> listener) {
        this.expandListener = listener;
    }

    /**
     * The text goes in before the state, so the listener hears the state with the new text already
     * set.
     */
    public void setText(CharSequence text, boolean expanded) {
        setText(text);
        setExpanded(expanded);
    }

    /**
     * The listener is called on every call, even when the state does not change.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
        if (expandListener != null) {
            expandListener.accept(expanded);
        }
    }
}
