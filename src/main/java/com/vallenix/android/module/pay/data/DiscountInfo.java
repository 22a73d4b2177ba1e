package com.vallenix.android.module.pay.data;

import com.vallenix.android.business.pay.data.Coupon;
import com.vallenix.android.common.data.BaseData;

/**
 * The discounts the server offers for an order; an instalment plan pays by Huabei over period
 * months.
 */
public class DiscountInfo extends BaseData {
    private Coupon userCoupon;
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
