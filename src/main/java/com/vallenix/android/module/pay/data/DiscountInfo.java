package com.vallenix.android.module.pay.data;

import com.vallenix.android.business.pay.PayApis;
import com.vallenix.android.business.pay.data.Coupon;
import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * The discounts the server offers for an order (the user's coupon and what it takes off) and the
 * channels it can be paid through; an instalment plan pays by Huabei over period months.
 */
public class DiscountInfo extends BaseData {
    public Coupon userCoupon;
    public float couponFee;
    public List<PayApis.TradeChannel> tradeChannels;
    private String invitationCode;

    public Coupon getUserCoupon() {
        return userCoupon;
    }

    public void setUserCoupon(Coupon userCoupon) {
        this.userCoupon = userCoupon;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public static class InstalmentInfo extends BaseData {
        public int period;
    }
}
