/*
 * Keeps a pay view in step with the discount info published by the Huabei pay view, observed under
 * the given lifecycle owner, and forwards pay click listeners to that pay view.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import android.view.View;

import com.vallenix.android.module.pay.data.DiscountInfo;
import com.vallenix.android.module.pay.huabei.HuabeiPayView;

public class HuabeiPayBinder {
    public PayView payView;

    public HuabeiPayBinder(LifecycleOwner activityContext, HuabeiPayView huabeiPayView, PayView payView) {
        this.payView = payView;
        huabeiPayView.getDiscountInfoObservable().observe(activityContext, (DiscountInfo discountInfo) -> onDiscountChanged(payView, discountInfo));
    }

    /**
     * Static, so the observer lambda holds only the pay view it was given.
     */
    public static void onDiscountChanged(PayView payView, DiscountInfo discountInfo) {
        payView.setDiscountInfo(discountInfo);
    }

    public void setPayClickListener(View.OnClickListener onClickListener) {
        payView.setPayClickListener(onClickListener);
    }
}
