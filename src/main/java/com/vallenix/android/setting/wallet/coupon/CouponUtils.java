package com.vallenix.android.setting.wallet.coupon;

import com.vallenix.android.setting.wallet.coupon.data.ExchangeCoupon;
import com.vallenix.android.setting.wallet.coupon.data.UserCoupon;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CouponUtils {

    /** A held coupon as a wallet row: grey once used or expired, its end day as the valid time. */
    public static ExchangeCoupon toExchangeCoupon(UserCoupon userCoupon) {
        ExchangeCoupon coupon = new ExchangeCoupon();
        coupon.setCouponId(userCoupon.getCouponId());
        coupon.setTitle(userCoupon.getTitle());
        coupon.setDesc(userCoupon.getDescription());
        coupon.setStatus(userCoupon.getStatus());
        coupon.setColor(userCoupon.getStatus() == 0 ? "#FF6A3D" : "#B0B3BA");
        coupon.setValidTime("有效期至 " + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(userCoupon.getEndTime())));
        return coupon;
    }
}
