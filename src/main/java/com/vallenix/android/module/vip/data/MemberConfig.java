package com.vallenix.android.module.vip.data;

import com.vallenix.android.common.data.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * One member type as the server describes it: its title and icon, how many users have it, the
 * sale center that sells it, its benefits and the page of its aggregated benefits.
 */
public class MemberConfig extends BaseData implements Serializable {
    private int memberType;
    private String title;
    private String icon;
    private int userCount;
    private int memberSaleCenterId;
    private String aggregateBenefitUrl;
    private List<MemberBenefit> memberBenefits;

    public int getMemberType() {
        return memberType;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getMemberSaleCenterId() {
        return memberSaleCenterId;
    }

    public String getAggregateBenefitUrl() {
        return aggregateBenefitUrl;
    }

    public List<MemberBenefit> getMemberBenefits() {
        return memberBenefits;
    }
}
