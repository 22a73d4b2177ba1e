package com.vallenix.android.ui.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's tab strip: the Material tab layout, which its tab pages and tab animators build on. A
 * TabCreator gives every tab its own view; an IndicatorRender draws the selected tab's indicator.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {
    private TabCreator tabCreator;
    private IndicatorRender indicatorRender;
    private final RectF indicator = new RectF();

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Makes the view of every tab, those there now and those added later. */
    public void setTabCreator(TabCreator tabCreator) {
        this.tabCreator = tabCreator;
        for (int i = 0; i < getTabCount(); i++) {
            applyTabCreator(getTabAt(i));
        }
    }

    /** Draws the selected tab's indicator instead of the Material one. */
    public void setIndicatorRender(IndicatorRender indicatorRender) {
        this.indicatorRender = indicatorRender;
        setSelectedTabIndicatorHeight(indicatorRender != null ? 0 : (int) (2 * getResources().getDisplayMetrics().density));
        invalidate();
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        applyTabCreator(tab);
        super.addTab(tab, position, setSelected);
    }

    private void applyTabCreator(Tab tab) {
        if (tabCreator != null && tab != null) {
            tab.setCustomView(tabCreator.onCreateTabView(this, getContext()));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (indicatorRender == null || getChildCount() == 0) {
            return;
        }
        ViewGroup strip = (ViewGroup) getChildAt(0);
        int selected = getSelectedTabPosition();
        if (selected < 0 || selected >= strip.getChildCount()) {
            return;
        }
        View tab = strip.getChildAt(selected);
        float height = 3 * getResources().getDisplayMetrics().density;
        indicator.set(tab.getLeft() + tab.getWidth() / 4f, getHeight() - height,
                tab.getRight() - tab.getWidth() / 4f, getHeight());
        indicatorRender.render(canvas, indicator);
    }

    /** A tab's own view: the tab's text shows in defaultTitleView, unless a subclass sets titleView. */
    public class TabView extends LinearLayout {
        protected TextView titleView;
        protected final TextView defaultTitleView;

        public TabView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            defaultTitleView = new TextView(context);
            // The Material tab puts the tab's text into its custom view's text1.
            defaultTitleView.setId(android.R.id.text1);
            defaultTitleView.setGravity(Gravity.CENTER);
            addView(defaultTitleView);
        }
    }

    public interface TabCreator {
        TabView onCreateTabView(TabLayout layout, Context context);
    }

    public interface IndicatorRender {
        /** Draws the indicator in the given rect (in the tab strip's coordinates); true when it drew. */
        boolean render(Canvas canvas, RectF indicator);
    }
}
