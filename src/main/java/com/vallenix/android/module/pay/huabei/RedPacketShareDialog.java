package com.vallenix.android.module.pay.huabei;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.business.pay.data.RedPacketInfo;
import com.vallenix.android.common.activity.FbActivity;

/**
 * Tells the user, once an order is paid, that it brought a red packet to share; closing it ends
 * the pay page (the listener's onCancel).
 */
public class RedPacketShareDialog extends BaseDialog {

    /** Hears the dialog's end and the result of sharing the red packet in a WeChat group. */
    public interface Listener extends BaseDialog.DialogParams {
        void onShareResult(String weixinQunId, int result);
    }

    private final String orderId;
    private final RedPacketInfo redPacketInfo;

    public RedPacketShareDialog(FbActivity activity, DialogManager dialogManager, Listener listener,
                                String orderId, RedPacketInfo redPacketInfo) {
        super(activity, dialogManager, listener);
        this.orderId = orderId;
        this.redPacketInfo = redPacketInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(message(getContext(), "支付成功，你获得了一个红包"));
        setCanceledOnTouchOutside(true);
    }

    /** Shows how sharing in the group went (0: shared); closing it calls params.onDismiss. */
    public static void showShareResult(FbActivity activity, String weixinQunId, int result, BaseDialog.DialogParams params) {
        BaseDialog dialog = new BaseDialog(activity, activity.getDialogManager(), params);
        dialog.setContentView(message(activity, result == 0 ? "红包已分享" : "红包分享失败"));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private static TextView message(android.content.Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
