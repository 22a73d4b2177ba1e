package com.vallenix.android.business.moment.bean;

import com.vallenix.android.common.data.BaseData;
import java.io.Serializable;

/**
 * The community a post is published in, and whether the user has joined it.
 */
public class CommunityInfo extends BaseData implements Serializable {
    private int id;
    private String name;
    private boolean hasJoinCommunity;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isHasJoinCommunity() {
        return hasJoinCommunity;
    }
}
