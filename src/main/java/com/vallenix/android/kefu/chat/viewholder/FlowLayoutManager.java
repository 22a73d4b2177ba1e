/*
 * Places every item in one layout pass, left to right, and wraps to a new row below the tallest
 * item of the current row when the next item would pass the right padding. Each pass scraps all
 * attached views and lays out every position again; scrolling is not overridden.
 */
package com.vallenix.android.kefu.chat.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Lays the items in rows from the left, starting a new row where an item doesn't fit. */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Returned by isAutoMeasureEnabled; when true, RecyclerView measures wrap_content sizes from
     * the laid-out children.
     */
    private final boolean autoMeasure;

    public FlowLayoutManager(Context context, boolean autoMeasure) {
        this.autoMeasure = autoMeasure;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return autoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first lets getViewForPosition reuse the current views instead of adding new
        // views on top of them.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            // The check x > left padding means the row already holds an item, so an item wider
            // than the whole width is placed on its own row instead of pushing an empty row. E.g.
            // with width 100 and items 40, 40 and 30, the third starts at x 80, 80 + 30 > 100, so
            // it moves to the next row.
            if (x > getPaddingLeft() && x + w > getPaddingLeft() + width) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(view, x, y, x + w, y + h);
            x += w;
            // The row's height is the tallest item in it so far, which sets where the next row
            // starts.
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
