package com.vallenix.android.home.banner;

import com.vallenix.android.business.ke.data.Banner;
import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * The banners of the home list, in the order they are shown.
 */
public class BannerData extends BaseData {
    private List<Banner> banners;

    public List<Banner> getBanners() {
        return banners;
    }
}
