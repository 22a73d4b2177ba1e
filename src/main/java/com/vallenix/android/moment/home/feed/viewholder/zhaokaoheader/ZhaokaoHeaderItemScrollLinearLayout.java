package com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vallenix.android.common.ui.container.FbLinearLayout;

/**
 * A header item that scrolls sideways inside a pull-to-refresh list: while a finger is on it, the
 * pull-to-refresh container given by setPtrFrameLayout is disabled, so a sideways drag doesn't
 * start a refresh.
 */
public class ZhaokaoHeaderItemScrollLinearLayout extends FbLinearLayout {

    private View ptrFrameLayout;

    public ZhaokaoHeaderItemScrollLinearLayout(Context context) {
        super(context);
    }

    public ZhaokaoHeaderItemScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZhaokaoHeaderItemScrollLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPtrFrameLayout(View ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (ptrFrameLayout != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                ptrFrameLayout.setEnabled(false);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                ptrFrameLayout.setEnabled(true);
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
