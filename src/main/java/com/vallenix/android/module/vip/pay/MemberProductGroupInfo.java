package com.vallenix.android.module.vip.pay;

import java.io.Serializable;
import java.util.List;

/**
 * One product group of a member sale center: its title, the recommendation line and the member
 * products sold in it.
 */
public class MemberProductGroupInfo implements Serializable {
    private String title;
    private String recommendDesc;
    private boolean recommend;
    private List<MemberProductInfo> memberContents;

    public String getTitle() {
        return title;
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public List<MemberProductInfo> getMemberContents() {
        return memberContents;
    }
}
