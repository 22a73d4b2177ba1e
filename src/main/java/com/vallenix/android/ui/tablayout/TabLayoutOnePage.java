/*
 * Links a tab strip to one RecyclerView with a LinearLayoutManager, where the map given to
 * setupWithRecyclerView sends each tab index to the adapter position where its section starts.
 * Selecting a tab scrolls the list to that position, and scrolling the list by touch moves the tab
 * indicator to the section holding the first visible item. touchScrolling separates the two
 * directions: touch events set it, scrollToTab clears it, and the scroll listener acts only while
 * it is set.
 */
package com.vallenix.android.ui.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabLayoutOnePage extends TabLayout {
    /**
     * Set by touch down or move on the list and cleared by scrollToTab, so list scrolls caused by
     * tab selection do not feed back into the indicator.
     */
    public boolean touchScrolling;

    public int selectedPosition;

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    /**
     * Keys are tab indices and values are adapter positions; setupWithRecyclerView replaces this
     * with the caller's map itself.
     */
    public Map<Integer, Integer> tabPositions = new HashMap<>();
    public boolean smoothScroll = false;
    public RecyclerView.SmoothScroller smoothScroller;

    public TabLayoutOnePage(Context context) {
        super(context);
    }

    public TabLayoutOnePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayoutOnePage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    public void setupWithRecyclerView(RecyclerView recyclerView, List<String> tabTitles, Map<Integer, Integer> tabAndPosition) {
        // Invalid input leaves the view unwired with no error: a non-linear layout manager,
        // missing or empty titles, or a title count that differs from the map size.
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }

        if (tabTitles == null || tabAndPosition == null || tabTitles.size() == 0 || tabTitles.size() != tabAndPosition.size()) {
            return;
        }

        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        this.recyclerView = recyclerView;
        tabPositions = tabAndPosition;
        recyclerView.setOnTouchListener(this::onRecyclerTouch);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!touchScrolling) {
                    return;
                }
                // findFirstVisibleItemPosition returns -1 when nothing is visible, which matches
                // no start position and leaves matchedIndex at 0.
                int firstVisiblePosition = getLayoutManager(TabLayoutOnePage.this).findFirstVisibleItemPosition();
                int matchedIndex = 0;
                List<Integer> tabIndices = new ArrayList<>();
                tabIndices.addAll(tabAndPosition.values());
                // Sorting the start positions descending finds the greatest one not past the first
                // visible item, and its ascending rank becomes the tab index. Example: starts {0,
                // 5, 12} give [12, 5, 0]; first visible 7 matches 5 at index 1, so matchedIndex is
                // 3 - 1 - 1 = 1. The rank equals the tab key only when start positions rise with
                // tab index.
                Collections.sort(tabIndices);
                Collections.reverse(tabIndices);

                for (int index : tabIndices) {
                    if (firstVisiblePosition >= index) {
                        matchedIndex = tabIndices.size() - 1 - tabIndices.indexOf(index);
                        break;
                    }
                }
                if (selectedPosition != matchedIndex) {
                    setScrollPosition(matchedIndex, 0, true);
                    selectedPosition = matchedIndex;
                }
            }
        });
        for (int index = 0; index < tabTitles.size(); index++) {
            String tab = tabTitles.get(index);
            addTab(this.newTab().setText(tab), index == 0);
        }
        // Selecting and reselecting scroll the list to the tab; unselecting does nothing.
        TabLayoutOnePage.this.addOnTabSelectedListener(new OnTabSelectedListener()  {
            @Override
            public void onTabSelected(Tab tab) {
                scrollToTabOf(TabLayoutOnePage.this, tab);
            }

            @Override
            public void onTabReselected(Tab tab) {
                scrollToTabOf(TabLayoutOnePage.this, tab);
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }
        });
    }

    private boolean onRecyclerTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            touchScrolling = true;
        }
        // Returning false leaves every event to the RecyclerView, so the flag is only a side
        // effect, and it stays set through any fling after the finger lifts.
        return false;
    }

    /**
     * Needs a successful setupWithRecyclerView, since recyclerView and layoutManager are assigned
     * only there.
     */
    public final void scrollToTab(Tab tab) {
        // Stops a running fling first so it does not carry the list past the target.
        recyclerView.stopScroll();
        TabLayoutOnePage.this.setScrollPosition(tab.getPosition(), 0, true);
        touchScrolling = false;
        selectedPosition = tab.getPosition();
        // A tab without a map entry still moves the indicator but leaves the list where it is.
        if (!tabPositions.containsKey(tab.getPosition())) {
            return;
        }
        if (smoothScroll) {
            // The smooth scroller is built once and reused with only its target changing;
            // SNAP_TO_START aligns the target item with the top of the list.
            if (smoothScroller == null) {
                smoothScroller = new LinearSmoothScroller(getContext()) {
                    @Override
                    public int getVerticalSnapPreference() {
                        return SNAP_TO_START;
                    }
                };
            }
            smoothScroller.setTargetPosition(tabPositions.get(tab.getPosition()));
            layoutManager.startSmoothScroll(smoothScroller);
        } else {
            // Offset 0 puts the section's first item at the start edge without animation.
            layoutManager.scrollToPositionWithOffset(tabPositions.get(tab.getPosition()), 0);
        }
    }


    public static LinearLayoutManager getLayoutManager(TabLayoutOnePage tabLayout) {
        return tabLayout.layoutManager;
    }

    public static void scrollToTabOf(TabLayoutOnePage tabLayout, Tab tab) {
        tabLayout.scrollToTab(tab);
    }
}
