package com.vallenix.android.paging2.pulldownrefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list container that a pull down from the top refreshes: it tells its listener and spins until
 * stopRefresh.
 */
public class PullDownRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public PullDownRefreshLayout(Context context) {
        super(context);
    }

    public PullDownRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(OnRefreshListener listener) {
        setOnRefreshListener(listener == null ? null : listener::onRefresh);
    }

    public void stopRefresh() {
        setRefreshing(false);
    }
}
