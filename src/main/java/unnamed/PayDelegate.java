/*
 * Supplies a payment order, reports whether payment is available and whether to show its dialog,
 * and handles activity results.
 */
package unnamed;

import android.content.Intent;

import com.vallenix.android.module.pay.data.RequestOrder;

/**
 * 支付代理
 */
public interface PayDelegate {
    RequestOrder buildOrder();
    boolean shouldShowPayDialog();
    boolean isPayAvailable();
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
