/*
 * Turns dialog dismiss events into the share listener's finish step: dismissing finishes the
 * payment activity with the order id, and cancel keeps the interface's default behaviour.
 */
package com.vallenix.android.module.pay.huabei.pay;

import com.vallenix.android.app.ui.dialog.BaseDialog;


public class DismissListener implements BaseDialog.DialogParams {
    public final ShareListener shareListener;

    public DismissListener(final ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void onDismiss() {
        ShareListener.finishFromDismiss(shareListener);
    }

    @Override
    public void onCancel() {
        BaseDialog.DialogParams.super.onCancel();
    }
}
