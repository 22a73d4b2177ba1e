// Stand-in for the SmartRefreshLayout pull-to-refresh library (com.scwang.smartrefresh, served by
// no registry here): the refresh layout, on androidx's SwipeRefreshLayout, with the calls the app makes.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes pulls or stops taking them. SwipeRefreshLayout resets its circle at every call, which
     * moves it again; the feeds set the same state at each app bar offset, so only a change acts.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (enabled != isEnabled()) {
            super.setEnabled(enabled);
        }
    }

    /** Ends a running refresh. */
    public void finishRefresh() {
        setRefreshing(false);
    }
}
