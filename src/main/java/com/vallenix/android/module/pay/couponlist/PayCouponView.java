package com.vallenix.android.module.pay.couponlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.vallenix.android.business.pay.data.Coupon;

/**
 * A coupon as the pay pages show it. The mapper may give another coupon to show in its place;
 * when it gives none the coupon itself is shown.
 */
public class PayCouponView extends AppCompatTextView {

    public interface CouponMapper {
        Coupon map(Coupon coupon);
    }

    public PayCouponView(Context context) {
        this(context, null);
    }

    public PayCouponView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayCouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    public void render(Coupon coupon, boolean selectable, boolean selected, boolean enabled, CouponMapper mapper) {
        Coupon mapped = mapper != null ? mapper.map(coupon) : null;
        Coupon shown = mapped != null ? mapped : coupon;
        setText(shown != null ? shown.getTitle() : "");
        setSelected(selectable && selected);
        setEnabled(enabled);
    }
}
