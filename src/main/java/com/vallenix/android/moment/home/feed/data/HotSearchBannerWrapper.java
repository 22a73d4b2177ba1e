package com.vallenix.android.moment.home.feed.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * The hot-search row of a feed: the queries searched most.
 */
public class HotSearchBannerWrapper extends BaseData {
    private List<String> queries;

    public List<String> getQueries() {
        return queries;
    }
}
