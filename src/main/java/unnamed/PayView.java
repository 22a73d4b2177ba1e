package unnamed;

import android.view.View;

import com.vallenix.android.module.pay.data.DiscountInfo;

/**
 * A pay button's view: it shows the discount that applies and hands on the tap that pays.
 */
public interface PayView {
    void setDiscountInfo(DiscountInfo discountInfo);

    void setPayClickListener(View.OnClickListener listener);
}
