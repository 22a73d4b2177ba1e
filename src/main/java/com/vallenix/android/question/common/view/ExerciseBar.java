package com.vallenix.android.question.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.vallenix.android.question.common.R;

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

    /** The index item (the clock, which opens the index panel) reacts to taps or not. */
    public ExerciseBar setIndexEnabled(boolean enabled) {
        View index = findViewById(R.id.question_bar_time);
        if (index != null) {
            index.setEnabled(enabled);
        }
        return this;
    }

    public ExerciseBar setOnIndexClickListener(OnClickListener listener) {
        return setItemClickListener(R.id.question_bar_time, listener);
    }

    /** Shows the exercise's clock. */
    public void setTime(String time) {
        View index = findViewById(R.id.question_bar_time);
        if (index instanceof TextView) {
            ((TextView) index).setText(time);
        }
    }

    public ExerciseBar setItemClickListener(int itemId, OnClickListener listener) {
        View item = findViewById(itemId);
        if (item != null) {
            item.setOnClickListener(listener);
        }
        return this;
    }
}
