package com.vallenix.android.setting.wallet.coupon.data;

import com.vallenix.android.common.data.BaseData;

/**
 * A coupon the user got by an exchange: status 0 still to be used, 1 used, 2 expired; endTime in
 * milliseconds.
 */
public class UserCoupon extends BaseData {
    private String couponId;
    private String title;
    private String description;
    private long endTime;
    private int status;

    public String getCouponId() {
        return couponId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }
}
