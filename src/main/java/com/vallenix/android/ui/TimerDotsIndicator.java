package com.vallenix.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of dots under a pager that marks its current page.
 */
public class TimerDotsIndicator extends LinearLayout {

    public TimerDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
