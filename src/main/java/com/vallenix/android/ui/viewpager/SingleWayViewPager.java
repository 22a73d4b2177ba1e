/*
 * Blocks swipes in one direction of a ViewPager, chosen by the disableLeft and disableRight XML
 * attributes read in the constructor. dispatchTouchEvent compares each move with the previous
 * touch X and swallows moves in a disabled direction before the pager or its children see them.
 */
package com.vallenix.android.ui.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.ui.R;

public class SingleWayViewPager extends ViewPager {

    public boolean leftDisabled;
    public boolean rightDisabled;

    public float lastTouchX;

    public SingleWayViewPager(@NonNull Context context) {
        this(context, null);
    }

    public SingleWayViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SingleWayViewPager);
        leftDisabled = a.getBoolean(R.styleable.SingleWayViewPager_disableLeft, false);
        rightDisabled = a.getBoolean(R.styleable.SingleWayViewPager_disableRight, false);
        a.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handle = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: lastTouchX 300 and a move to 280 give dx -20, a leftward finger motion,
                // which is swallowed when leftDisabled; dx 0 always passes.
                float dx = ev.getX() - lastTouchX;
                // Updated before the check, so direction is judged per event rather than from
                // where the gesture began.
                lastTouchX = ev.getX();
                if (dx < 0 && leftDisabled) {
                    handle = true;
                } else if (dx > 0 && rightDisabled) {
                    handle = true;
                }
                break;
        }
        if (handle) {
            // Returning true consumes the move without passing it on; events other than moves
            // always reach the pager.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
