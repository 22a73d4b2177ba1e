package com.vallenix.android.moment.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;

import com.blankj.utilcode.util.BarUtils;

public class ZhaokaoNestedScrollView extends NestedScrollView {

    public ZhaokaoNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public ZhaokaoNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZhaokaoNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // The parent handles the pre-scroll first; the block below may then overwrite consumed[1]
        // with the distance this view actually scrolled.
        super.onNestedPreScroll(target, dx, dy, consumed, type);
        // While the list still sits below the title bar, this view scrolls by the whole distance and consumes what it scrolled.
        if (target instanceof RecyclerView) {
            int[] location = new int[2];
            target.getLocationOnScreen(location);
            int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_h);
            // For example, a 144 px title bar plus a 72 px status bar puts the threshold at 216; a
            // list top at y 500 makes this view take the whole dy.
            if (location[1] > titleBarHeight + BarUtils.getStatusBarHeight()) {
                int oldScrollY = getScrollY();
                scrollBy(0, dy);
                consumed[1] = getScrollY() - oldScrollY;
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return super.onStartNestedScroll(child, target, axes, type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        return super.onStartNestedScroll(child, target, axes);
    }
}
