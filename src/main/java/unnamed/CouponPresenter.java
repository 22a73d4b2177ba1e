/*
 * Keeps a CouponView in step with a HuabeiPayView's discount state. The constructor observes the
 * pay view's DiscountInfo for the lifetime of the given owner and rebinds the coupon view on each
 * value. handleCouponResult passes a coupon chosen on another screen back to the pay view through
 * setDiscountCoupon.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.vallenix.android.business.pay.data.Coupon;
import com.vallenix.android.module.pay.data.DiscountInfo;
import com.vallenix.android.module.pay.huabei.HuabeiPayView;
import com.vallenix.android.module.pay.huabei.view.coupon.CouponView;

public class CouponPresenter {
    public HuabeiPayView owner;

    public static void updateCouponView(CouponView couponView, String keCourse, HuabeiPayView huabeiPayView, DiscountInfo discountInfo) {
        // Binds the coupon and its fee from discountInfo, together with the pay view's current
        // request order. discountInfo must be non-null here.
        couponView.bindCoupon(keCourse, huabeiPayView.getRequestOrder(), discountInfo.userCoupon, discountInfo.couponFee);
    }

    public Coupon getCoupon() {
        // Reads the value the observable currently holds. When it holds no discount info, null is
        // returned.
        DiscountInfo discountInfo = this.owner.getDiscountInfoObservable().getValue();
        if (discountInfo != null) {
            return discountInfo.userCoupon;
        }
        return null;
    }

    public CouponPresenter(LifecycleOwner activityContext, final String keCourse, final HuabeiPayView huabeiPayView, final CouponView couponView) {
        this.owner = huabeiPayView;
        // Observation is scoped to activityContext's lifecycle. Each emitted value rebinds the
        // same couponView with the keCourse captured here.
        huabeiPayView.getDiscountInfoObservable().observe(activityContext, discountInfo -> updateCouponView(couponView, keCourse, huabeiPayView, discountInfo));
    }

    /**
     * Acts only on request code 630 with result Activity.RESULT_OK. The chosen Coupon
     * is read from the extra named after Coupon's class.
     */
    public void handleCouponResult(int requestCode, int resultCode, @Nullable Intent intent) {
        if (630 != requestCode) {
            return;
        }
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        this.owner.setDiscountCoupon((Coupon) intent.getSerializableExtra(Coupon.class.getName()));
    }
}
