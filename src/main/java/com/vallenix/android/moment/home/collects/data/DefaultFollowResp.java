package com.vallenix.android.moment.home.collects.data;

import com.vallenix.android.business.moment.bean.UserInfo;
import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * The users offered for a first follow, and whether the offer is hidden (the user follows someone
 * already).
 */
public class DefaultFollowResp extends BaseData {
    private boolean hide;
    private List<UserInfo> data;

    public boolean isHide() {
        return hide;
    }

    public List<UserInfo> getData() {
        return data;
    }
}
