package com.vallenix.android.module.vip.data;

import com.vallenix.android.common.data.BaseData;

import java.io.Serializable;

/**
 * One benefit of a member type: its name and the picture it shows with.
 */
public class MemberBenefit extends BaseData implements Serializable {
    private String title;
    private String bannerImage;

    public String getTitle() {
        return title;
    }

    public String getBannerImage() {
        return bannerImage;
    }
}
