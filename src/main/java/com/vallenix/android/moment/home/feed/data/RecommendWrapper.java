package com.vallenix.android.moment.home.feed.data;

import com.vallenix.android.business.moment.bean.RecommendInfo;
import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * One page of the recommended feed: its cards and, on the first page, the banners above them
 * (banner type 2 shows them as one large banner, any other type as a rolling banner).
 */
public class RecommendWrapper extends BaseData {
    private List<RecommendInfo> datas;
    private List<RecommendBanner> banners;
    private int bannerType;

    public List<RecommendInfo> getDatas() {
        return datas;
    }

    public List<RecommendBanner> getBanners() {
        return banners;
    }

    public List<RecommendBanner> getRollingBanner() {
        return banners;
    }

    public int getBannerType() {
        return bannerType;
    }
}
