/*
 * Fills one coupon row from an ExchangeCoupon: a tag background chosen by colour, the texts, and
 * an action button whose label depends on the row type fixed at construction. The tag shapes come
 * from a map handed in by the caller, so rows that share a colour string also share one Drawable.
 * Clicks go to a listener that can be set before or after bind.
 */
package com.vallenix.android.setting.wallet.coupon.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.setting.R;
import com.vallenix.android.setting.wallet.coupon.data.ExchangeCoupon;

import java.util.Map;

import unnamed.CouponSelectListener;

/**
 * One wallet coupon row. For TYPE_EXCHANGE the button exchanges the coupon for its points; for
 * TYPE_USER it uses a held coupon, and shows the state of one used or expired.
 */
public class ExchangeCouponHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_EXCHANGE = 1;
    public static final int TYPE_USER = 2;

    private final int couponType;
    /**
     * Keyed by colour string and filled lazily by tagDrawable.
     */
    private final Map<String, Drawable> drawableCache;
    private CouponSelectListener selectListener;

    public ExchangeCouponHolder(@NonNull View itemView, int couponType, Map<String, Drawable> drawableCache) {
        super(itemView);
        this.couponType = couponType;
        this.drawableCache = drawableCache;
    }

    public void setSelectListener(CouponSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void bind(ExchangeCoupon coupon) {
        itemView.findViewById(R.id.coupon_tag).setBackground(tagDrawable(coupon.getColor()));
        ((TextView) itemView.findViewById(R.id.coupon_title)).setText(coupon.getTitle());
        ((TextView) itemView.findViewById(R.id.coupon_desc)).setText(coupon.getDesc());
        ((TextView) itemView.findViewById(R.id.coupon_valid_time)).setText(coupon.getValidTime());
        TextView action = itemView.findViewById(R.id.coupon_action);
        // Only status 0 enables the button, in either row type.
        boolean usable = coupon.getStatus() == 0;
        if (couponType == TYPE_EXCHANGE) {
            // Exchange rows show the point cost instead of the state, for example 300 points gives
            // "300积分兑换".
            action.setText(coupon.getPoints() + "积分兑换");
        } else {
            // Status 1 gets the used label, and every other non-zero status, 2 included, gets the
            // expired label.
            action.setText(usable ? "去使用" : coupon.getStatus() == 1 ? "已使用" : "已过期");
        }
        action.setEnabled(usable);
        // The listener is read at click time, so one set after bind still works, and a disabled
        // button does not fire it.
        action.setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.onCouponSelect(coupon);
            }
        });
    }

    private Drawable tagDrawable(String color) {
        // A null colour falls back to the same orange that CouponUtils gives usable coupons.
        // Color.parseColor throws on a string it can't parse.
        String key = color == null ? "#FF6A3D" : color;
        Drawable drawable = drawableCache.get(key);
        if (drawable == null) {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(8f);
            shape.setColor(Color.parseColor(key));
            drawable = shape;
            drawableCache.put(key, drawable);
        }
        return drawable;
    }
}
