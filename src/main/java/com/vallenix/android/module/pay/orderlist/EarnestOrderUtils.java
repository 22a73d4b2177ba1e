package com.vallenix.android.module.pay.orderlist;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.snpay.R;

/**
 * Orders paid by an earnest (a deposit now, the rest later): their row tells it, and the app does
 * not cancel them itself.
 */
public class EarnestOrderUtils {

    /** Shows the earnest note in the row's earnest container; false when the order is no earnest order. */
    public static boolean bindEarnestInfo(View itemView, UserOrder order) {
        LinearLayout container = itemView.findViewById(R.id.earnest_container);
        container.removeAllViews();
        if (!order.isEarnestOrder()) {
            return false;
        }
        TextView note = new TextView(itemView.getContext());
        note.setText("定金订单：支付定金后，尾款在开课前支付");
        container.addView(note);
        return true;
    }

    /**
     * An earnest order is not cancelled here: a toast says so and true is answered, with onHandled
     * run when given. Other orders answer false, for the caller to cancel.
     */
    public static boolean handleCancel(Activity activity, UserOrder order, Runnable onHandled) {
        if (!order.isEarnestOrder()) {
            return false;
        }
        ToastUtils.showShort("定金订单请联系客服取消");
        if (onHandled != null) {
            onHandled.run();
        }
        return true;
    }
}
