/*
 * PayCouponView variant that only displays a single coupon. showCoupon passes it to the parent's
 * render with three fixed flags and mapCoupon as the mapping function. The three constructors
 * forward to the matching parent constructors, so the view can be built in code or inflated from
 * XML.
 */
package com.vallenix.android.module.vip.pay.huabei;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.vallenix.android.business.pay.data.Coupon;
import com.vallenix.android.module.pay.couponlist.PayCouponView;

public class CouponShowView extends PayCouponView {
    public static Coupon mapCoupon(Coupon coupon) {
        return null;
    }

    public CouponShowView(Context context) {
        super(context);
    }

    public CouponShowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponShowView(Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showCoupon(Coupon coupon) {
        super.render(coupon, false, false, true,
                CouponShowView::mapCoupon);
    }
}
