package com.vallenix.android.business.pay.data;

import com.vallenix.android.common.data.BaseData;

/**
 * A coupon that a member right hands out, before the user takes it.
 */
public class CouponTemplate extends BaseData {
    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
