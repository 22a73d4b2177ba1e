/*
 * Product entry for the moment pay pages. It adds a recommended flag, a description for that flag
 * and a selection state that list code can toggle. Two entries count as the same item when their
 * product ids match.
 */
package com.vallenix.android.moment.question.pay;

import com.vallenix.android.business.salecenter.data.Product;

import unnamed.SelectableItem;

public class MomentProductInfo extends Product implements SelectableItem {
    private boolean recommend;
    private boolean selected;
    private String recommendDesc;

    /**
     * Matching only on product id means a separately loaded copy of the same product is treated as
     * the same selectable item.
     */
    @Override
    public boolean equals(SelectableItem obj) {
        return obj instanceof MomentProductInfo &&
                getProductId() == ((MomentProductInfo) obj).getProductId();
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public boolean isEnable() {
        return true;
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
