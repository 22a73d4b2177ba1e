package com.vallenix.android.home.banner;

import com.vallenix.android.common.data.BaseData;

/**
 * The course's versions; the banner version picks the banners to show.
 */
public class BannerVersion extends BaseData {
    private int bannerVersion;

    public int getBannerVersion() {
        return bannerVersion;
    }
}
