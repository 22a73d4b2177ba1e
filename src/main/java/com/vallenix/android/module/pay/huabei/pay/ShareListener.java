/*
 * Handles the red-packet share dialog for one order. A share result opens a result dialog;
 * dismissing that dialog, like cancelling the share dialog, finishes the payment activity with
 * RESULT_OK and the order id.
 */
package com.vallenix.android.module.pay.huabei.pay;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.module.pay.huabei.RedPacketShareDialog;


public class ShareListener implements RedPacketShareDialog.Listener {
    public final String orderId;
    public final PayResultHandler payResultHandler;

    public ShareListener(PayResultHandler payResultHandler, String orderId) {
        this.payResultHandler = payResultHandler;
        this.orderId = orderId;
    }

    public static void finishFromDismiss(ShareListener shareListener) {
        shareListener.finishActivity();
    }

    @Override
    public void onShareResult(String weixinQunId, int result) {
        RedPacketShareDialog.showShareResult(PayResultHandler.getActivity(payResultHandler),
                weixinQunId, result, new DismissListener(this));
        PayResultHandler.logEvent(payResultHandler, 10013007L);
    }

    /**
     * Uses the same extra key as PayResultHandler, so the caller reads a single result format
     * either way.
     */
    public final void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra("key.pay.orderId", orderId);
        PayResultHandler.getActivity(payResultHandler).setResult(Activity.RESULT_OK, intent);
        PayResultHandler.getActivity(payResultHandler).finish();
    }

    @Override
    public void onCancel() {
        finishActivity();
    }

    /**
     * Keeps the interface default; finishing happens on cancel or through DismissListener on the
     * result dialog.
     */
    @Override
    public void onDismiss() {
        RedPacketShareDialog.Listener.super.onDismiss();
    }
}
