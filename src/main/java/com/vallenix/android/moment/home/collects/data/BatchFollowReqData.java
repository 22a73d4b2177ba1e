package com.vallenix.android.moment.home.collects.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * The users to follow at once, by id.
 */
public class BatchFollowReqData extends BaseData {
    private List<Integer> followList;

    public void setFollowList(List<Integer> followList) {
        this.followList = followList;
    }
}
