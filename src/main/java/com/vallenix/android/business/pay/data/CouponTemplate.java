package com.vallenix.android.business.pay.data;

import com.vallenix.android.common.data.BaseData;

/**
 * A coupon that a member right hands out, before the user takes it.
 */
public class CouponTemplate extends BaseData {
    private long id;
    public String title;
    public String subTitle;
    /** 1: money off (amount in fen), 2: discount (amount in tenths, 85 is 8.5折). */
    public int type;
    public long amount;
    public long validEndTime;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
