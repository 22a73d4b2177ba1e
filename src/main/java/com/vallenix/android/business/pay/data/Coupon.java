package com.vallenix.android.business.pay.data;

import com.vallenix.android.common.data.BaseData;

/**
 * A coupon the user holds.
 */
public class Coupon extends BaseData {
    private String couponId;
    private String title;

    public String getCouponId() {
        return couponId;
    }

    public String getTitle() {
        return title;
    }
}
