package com.vallenix.android.business.pay;

import androidx.annotation.DrawableRes;

import com.vallenix.android.business.pay.data.Coupon;
import com.vallenix.android.business.pay.data.CouponTemplate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The texts a coupon shows: its kind, its value and how long it is valid. */
public final class CouponUtils {
    public static final int TYPE_MONEY_OFF = 1;
    public static final int TYPE_DISCOUNT = 2;

    /** The coupon's kind as a label image. */
    @DrawableRes
    public static int getTypeLabel(int type) {
        return type == TYPE_DISCOUNT ? R.drawable.coupon_type_discount : R.drawable.coupon_type_money_off;
    }

    /** "¥20" for 2000 fen off, "8.5折" for a discount of 85. */
    public static String getPriceText(CouponTemplate coupon) {
        if (coupon.type == TYPE_DISCOUNT) {
            return (coupon.amount % 10 == 0 ? String.valueOf(coupon.amount / 10) : coupon.amount / 10.0) + "折";
        }
        return "¥" + (coupon.amount % 100 == 0 ? String.valueOf(coupon.amount / 100) : String.valueOf(coupon.amount / 100.0));
    }

    public static String getValidTimeText(CouponTemplate coupon) {
        if (coupon.validEndTime <= 0) {
            return "长期有效";
        }
        return "有效期至 " + new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(coupon.validEndTime));
    }

    /** A held coupon's value: its template's. */
    public static String getPriceText(Coupon coupon) {
        return getPriceText(coupon.getCouponTemplate());
    }

    public static String getValidTimeText(Coupon coupon) {
        return getValidTimeText(coupon.getCouponTemplate());
    }
}
