/*
 * Draws one dot for each adapter item of a bound RecyclerView, centred across the view, and gives
 * the dot of the first visible position the selected colour. Binding, either directly or through a
 * ViewPager2's inner list, adds a scroll listener that redraws on every scroll, so the highlight
 * follows paging. setStyle sets both colours.
 */
package com.vallenix.android.ke.my.detail.header.func;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/** Dots under a horizontal paged list or pager: one a page, the current page's dot in the selected colour. */
public class FuncPageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedColor;
    private int normalColor;
    /**
     * List whose item count and first visible position are read on each draw; null until bound.
     */
    private RecyclerView recyclerView;

    public FuncPageIndicator(Context context) {
        super(context);
    }

    public FuncPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(int selectedColor, int normalColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        invalidate();
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                invalidate();
            }
        });
        invalidate();
    }

    /** Follows a pager, whose pages a RecyclerView holds. */
    public void attach(ViewPager2 pager) {
        // The ViewPager2's first child is taken to be the RecyclerView that holds its pages.
        bindRecyclerView((RecyclerView) pager.getChildAt(0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before a list with an adapter is bound.
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        int count = recyclerView.getAdapter().getItemCount();
        // Other layout managers always highlight the first dot; an empty list yields no position
        // (-1), so no dot is selected.
        int current = recyclerView.getLayoutManager() instanceof LinearLayoutManager
                ? ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() : 0;
        float radius = getHeight() / 2f;
        // Dot centres are four radii apart, which leaves one dot diameter of gap between dots.
        float step = radius * 4;
        // Centres the row, e.g. width 300 and height 10 give radius 5 and step 20; three items
        // start at 150 - 20 = 130, so the dots sit at 130, 150 and 170.
        float start = getWidth() / 2f - step * (count - 1) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectedColor : normalColor);
            canvas.drawCircle(start + step * i, radius, radius, paint);
        }
    }
}
