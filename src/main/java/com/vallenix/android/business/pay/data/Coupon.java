package com.vallenix.android.business.pay.data;

import com.vallenix.android.common.data.BaseData;

import java.io.Serializable;

/**
 * A coupon the user holds; status 0 is a coupon still to be used.
 */
public class Coupon extends BaseData implements Serializable {
    public String couponId;
    private CouponTemplate couponTemplate;
    private String title;
    private int status;

    public String getCouponId() {
        return couponId;
    }

    public CouponTemplate getCouponTemplate() {
        return couponTemplate;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }
}
