package unnamed;

import com.vallenix.android.setting.wallet.coupon.data.ExchangeCoupon;

/** Told when a wallet coupon row's button is pressed. */
public interface CouponSelectListener {
    void onCouponSelect(ExchangeCoupon coupon);
}
