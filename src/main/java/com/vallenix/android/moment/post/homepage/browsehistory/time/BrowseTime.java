package com.vallenix.android.moment.post.homepage.browsehistory.time;

import com.vallenix.android.common.data.BaseData;

/** The heading of a day in the browse history: its day, shown as a date. */
public class BrowseTime extends BaseData {
    public final long time;

    public BrowseTime(long time) {
        this.time = time;
    }
}
