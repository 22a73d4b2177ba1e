/*
 * Read-only holder for a membership badge: a show flag, the image address read from the JSON field
 * vipIcon, and a jump address.
 */
package com.vallenix.android.business.vip.data;

import com.vallenix.android.common.data.BaseData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MemberIconInfo extends BaseData implements Serializable {

    private boolean showVip;

    @SerializedName("vipIcon")
    private String vipIconUrl;

    private String jumpUrl;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getVipIconUrl() {
        return vipIconUrl;
    }

    public boolean isShowVip() {
        return showVip;
    }

}
