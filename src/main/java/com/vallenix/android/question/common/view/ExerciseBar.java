package com.vallenix.android.question.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.util.Consumer;

/**
 * The top bar of an exercise or solution page: a row of item buttons (scratch, favourite, answer
 * card, download, more...) found by their ids, each shown or hidden and given a click listener.
 */
public class ExerciseBar extends FrameLayout {

    public ExerciseBar(Context context) {
        super(context);
    }

    public ExerciseBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lets a screen arrange the bar's own layout. */
    public void configure(Consumer<FrameLayout> configurator) {
        configurator.accept(this);
    }

    /** Shows or hides the item of the given id; a bar without that item is left as it is. */
    public ExerciseBar setItemVisible(int itemId, boolean visible) {
        View item = findViewById(itemId);
        if (item != null) {
            item.setVisibility(visible ? VISIBLE : GONE);
        }
        return this;
    }

    public ExerciseBar setItemClickListener(int itemId, OnClickListener listener) {
        View item = findViewById(itemId);
        if (item != null) {
            item.setOnClickListener(listener);
        }
        return this;
    }
}
