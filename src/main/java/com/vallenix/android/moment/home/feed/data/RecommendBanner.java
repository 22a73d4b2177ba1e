package com.vallenix.android.moment.home.feed.data;

import com.vallenix.android.common.data.BaseData;

/**
 * A banner of the community home: its picture and the URL it opens.
 */
public class RecommendBanner extends BaseData {
    public long id;
    public String picUrl;
    public String jumpUrl;
}
