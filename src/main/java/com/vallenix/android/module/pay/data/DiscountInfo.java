package com.vallenix.android.module.pay.data;

import com.vallenix.android.business.pay.PayApis;
import com.vallenix.android.business.pay.data.Coupon;
import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * The discounts the server offers for an order (the user's coupon and what it takes off, and the
 * discounts an order got) and the channels it can be paid through; an instalment plan pays by
 * Huabei over period months.
 */
public class DiscountInfo extends BaseData {
    public Coupon userCoupon;
    public float couponFee;
    public List<PayApis.TradeChannel> tradeChannels;
    private List<DiscountItem> discountItems;
    private double totalDiscountFee;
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

    public List<DiscountItem> getDiscountItems() {
        return discountItems;
    }

    public double getTotalDiscountFee() {
        return totalDiscountFee;
    }

    /** One discount of an order: what it is and what it takes off. */
    public static class DiscountItem extends BaseData {
        public String title;
        public double discountFee;
    }

    public static class InstalmentInfo extends BaseData {
        public int period;
        public double periodTotalPayFee;
        public double periodServiceFee;
    }
}
