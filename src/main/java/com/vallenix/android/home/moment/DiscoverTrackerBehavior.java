/*
 * Keeps a sticky header's visibility and fade in step with an AppBarLayout inside a
 * CoordinatorLayout. On each app bar change it finds the sticky_header view and reports it visible
 * or hidden through the listener. It then sets the header's alpha from its window position.
 * bindNotificationCount separately shows or hides followView by the follow count.
 */
package com.vallenix.android.home.moment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.blankj.utilcode.util.BarUtils;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.notifications.data.NotificationCount;
import com.google.android.material.appbar.AppBarLayout;


public class DiscoverTrackerBehavior extends CoordinatorLayout.Behavior<View> {

    public final int statusBarHeight = BarUtils.getStatusBarHeight();
    /**
     * Reused buffer for getLocationInWindow; index 1 holds the window y.
     */
    public int[] location = new int[2];
    /**
     * Largest y seen so far, never lowered, so the header counts as visible only at or below its
     * furthest-down position. For example, y 200 shows the header and stores 200, y 150 then hides
     * it, and y 200 shows it again.
     */
    public int maxTop = 0;
    public DiscoveryFragment.TrackerVisibilityListener callback;
    public NotificationCount notificationCount;
    public View followView;

    public DiscoverTrackerBehavior(Context context, AttributeSet attrs, DiscoveryFragment.TrackerVisibilityListener listener) {
        super(context, attrs);
        callback = listener;
    }

    public void hideSticky(CoordinatorLayout parent, int AppBarLayoutY, int stickyHeaderHeight) {
        callback.onVisibilityChanged(false);
    }

    public void showSticky(CoordinatorLayout parent) {
        callback.onVisibilityChanged(true);
    }

    public void bindNotificationCount(NotificationCount notificationCount) {
        this.notificationCount = notificationCount;
        // followView is never assigned in this class. Until another caller sets it, only the count
        // is stored.
        if (followView != null && notificationCount != null) {
            followView.setVisibility(notificationCount.getFollowCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        View trackerView = parent.findViewById(R.id.sticky_header);
        trackerView.getLocationInWindow(location);
        if (location[1] >= maxTop) {
            maxTop = location[1];
            showSticky(parent);
        } else {
            hideSticky(parent, location[1], trackerView.getHeight());
        }
        trackerView.getLocationInWindow(location);
        // Fraction of the header below the status bar, clamped to 0..1. With height 100 and status
        // bar 60, y 10 gives (10+100-60)/100 = 0.5. A y of 60 or more gives 1, and -40 or less
        // gives 0.
        float percent = Math.min(1F, Math.max(0F, ((1F * (float)(location[1] + trackerView.getHeight() - statusBarHeight)) / trackerView.getHeight())));
        trackerView.setAlpha(percent);
        return true;
    }


}
