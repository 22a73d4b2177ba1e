/*
 * App bar behavior that can cap how far the bar scrolls up. onLayoutChild recomputes the cap on
 * each layout, and setTopAndBottomOffset applies it to every offset change.
 */
package com.vallenix.android.moment.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ArticleAppBarBehavior extends AppBarLayout.Behavior {

    /**
     * -1 means no cap. A negative difference also leaves the cap off: a 1500 px bar in an 1800 px
     * coordinator gives -300.
     */
    public int maxScrollRange = -1;

    public ArticleAppBarBehavior() {
    }

    public ArticleAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean setTopAndBottomOffset(int offset) {
        int maxRange = this.maxScrollRange;
        if (maxRange >= 0) {
            // The offset is forced to be non-positive and no larger than the cap. With a cap of
            // 600, -900 becomes -600, -200 stays -200 and a positive 50 becomes -50.
            offset = -Math.min(maxRange, Math.abs(offset));
        }
        return super.setTopAndBottomOffset(offset);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, int layoutDirection) {
        // The cap applies only when the second child exists and is GONE. For example, an app
        // bar 2400 px tall in an 1800 px coordinator caps scrolling at 600.
        if (coordinatorLayout.getChildCount() <= 1 || coordinatorLayout.getChildAt(1).getVisibility() != View.GONE) {
            maxScrollRange = -1;
        } else {
            maxScrollRange = appBarLayout.getMeasuredHeight() - coordinatorLayout.getMeasuredHeight();
        }
        return super.onLayoutChild(coordinatorLayout, appBarLayout, layoutDirection);
    }
}
