/*
 * Builds a one-line coupon row in code: a fixed label on the left that takes the spare width, and
 * a value on the right; bindCoupon sets only the value text.
 */
package com.vallenix.android.module.pay.huabei.view.coupon;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.business.pay.data.Coupon;
import com.vallenix.android.module.pay.data.RequestOrder;

import unnamed.DensityUtils;
import unnamed.NumberFormatter;

/**
 * The coupon row of a pay screen: the coupon that applies to the order and what it takes off.
 */
public class CouponView extends LinearLayout {

    private final TextView valueView;

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = DensityUtils.dpToPx(12f);
        setPadding(padding, padding, padding, padding);
        TextView label = new TextView(context);
        label.setText("优惠券");
        label.setTextColor(Color.parseColor("#333333"));
        // Zero width with weight 1 lets the label take all the space the value does not need,
        // which pushes the value to the right edge.
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        valueView = new TextView(context);
        valueView.setTextColor(Color.parseColor("#E0A65B"));
        addView(valueView);
    }

    public void bindCoupon(String keCourse, RequestOrder requestOrder, Coupon coupon, float couponFee) {
        // No coupon gives the none-available note; otherwise couponFee goes through
        // NumberFormatter.formatFloat with 2 and is shown after "-¥".
        valueView.setText(coupon == null ? "暂无可用优惠券" : "-¥" + NumberFormatter.formatFloat(couponFee, 2));
    }
}
