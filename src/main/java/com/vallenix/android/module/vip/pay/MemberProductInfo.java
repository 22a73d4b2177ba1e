/*
 * Product entry for the membership sale list that also carries selection state so a list can treat
 * it as a SelectableItem. It is always enabled and never exclusive, and two entries count as the
 * same item when their product ids match.
 */
package com.vallenix.android.module.vip.pay;

import com.vallenix.android.business.salecenter.data.Product;

import unnamed.SelectableItem;

public class MemberProductInfo extends Product implements SelectableItem {
    private String recommendDesc;
    private String saleDesc;
    private boolean selected;
    private boolean recommend;

    @Override
    public boolean equals(SelectableItem obj) {
        // Overloads equals for SelectableItem only. It matches another MemberProductInfo whose
        // getProductId compares equal with ==, and any other item type gives false.
        return obj instanceof MemberProductInfo && getProductId() == ((MemberProductInfo) obj).getProductId();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean b) {
        selected = b;
    }

    public boolean isEnable() {
        return true;
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public String getSaleDesc() {
        return saleDesc;
    }

    public boolean isRecommend() {
        return recommend;
    }
}
