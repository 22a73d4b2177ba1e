/*
 * Builds the pay bar in code: a discount text on the left and a filled pay button on the right.
 * setDiscountInfo rewrites only the discount text from couponFee, and setPayClickListener hands
 * the button's clicks to the caller.
 */
package com.vallenix.android.module.pay.huabei.view.paybtn;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.module.pay.data.DiscountInfo;

import unnamed.DensityUtils;
import unnamed.NumberFormatter;
import unnamed.PayView;

/**
 * The bar at the bottom of a pay screen: what the coupon takes off, and the button that pays.
 */
public class PayBar extends LinearLayout implements PayView {

    private final TextView discountView;
    private final TextView payButton;

    public PayBar(Context context) {
        this(context, null);
    }

    public PayBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dpToPx(12f);
        setPadding(padding, padding, padding, padding);
        discountView = new TextView(context);
        discountView.setTextColor(Color.parseColor("#E0A65B"));
        // Zero width with weight 1 makes the discount text fill the row, so the button sits at the
        // right end.
        addView(discountView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        payButton = new TextView(context);
        payButton.setText("立即支付");
        payButton.setTextColor(Color.WHITE);
        payButton.setBackgroundColor(Color.parseColor("#E0A65B"));
        // Sides are twice the bar's padding and top and bottom half of it; if dpToPx gives 24, the
        // button gets 48 and 12.
        payButton.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        addView(payButton);
    }

    @Override
    public void setDiscountInfo(DiscountInfo discountInfo) {
        // A missing offer or a fee of zero or less blanks the text, so the bar never shows a zero
        // or negative saving.
        if (discountInfo == null || discountInfo.couponFee <= 0) {
            discountView.setText("");
        } else {
            discountView.setText("已优惠¥" + NumberFormatter.formatFloat(discountInfo.couponFee, 2));
        }
    }

    @Override
    public void setPayClickListener(View.OnClickListener listener) {
        payButton.setOnClickListener(listener);
    }
}
