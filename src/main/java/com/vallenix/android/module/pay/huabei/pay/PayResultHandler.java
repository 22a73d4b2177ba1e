/*
 * Turns payment outcomes into screen behaviour for a FbActivity. It shows loading dialogs while
 * paying and checking, a red-packet share dialog, and toasts or an unpaid-order dialog on failure.
 * On success it finishes the activity with the order id. The finishing steps for both success and
 * failure are handed to LoginAwareRunner, and on failure that step runs the replaceable onFinish
 * action.
 */
package com.vallenix.android.module.pay.huabei.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.pay.data.PayOrder;
import com.vallenix.android.business.pay.data.RedPacketInfo;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.pay.data.RequestOrder;
import com.vallenix.android.module.pay.data.UnPaidOrder;
import com.vallenix.android.module.pay.dialog.UnPaidOrderDialog;
import com.vallenix.android.module.pay.huabei.RedPacketShareDialog;
import com.vallenix.android.network.api2.data.Response;
import com.vallenix.android.network.api2.exception.ApiFailException;

import java.util.HashMap;
import java.util.Map;

import unnamed.JsonUtils;
import unnamed.LoginAwareRunner;
import unnamed.PageTracker;
import unnamed.PayCallbackDefaults;
import unnamed.StatisticsLogger;
import unnamed.StringUtils;

public class PayResultHandler implements PayPresenter.PayCallback {
    public FbActivity activity;
    /**
     * Runs after a failure and is skipped when null; setDismissAction replaces it.
     */
    public Runnable onFinish;

    public PayResultHandler(FbActivity activity, Runnable onFinish) {
        this.activity = activity;
        this.onFinish = onFinish;
    }

    public static FbActivity getActivity(PayResultHandler handler) {
        return handler.activity;
    }

    public static void logEvent(PayResultHandler handler, long eventId) {
        handler.trackPageEvent(eventId);
    }

    @Override
    public void setDismissAction(Runnable dismissAction) {
        this.onFinish = dismissAction;
    }

    @Override
    public void onRedPacket(String orderId, RedPacketInfo orderBaseRsp) {
        activity.getDialogManager().dismissLoading();
        // The share dialog gets a ShareListener, which finishes the activity with this order id
        // when the share is cancelled or its result dialog is dismissed.
        RedPacketShareDialog redPacketShareDialog = new RedPacketShareDialog(activity,
                activity.getDialogManager(), new ShareListener(this, orderId), orderId, orderBaseRsp);

        redPacketShareDialog.show();
        trackPageEvent(10013006L);
    }

    @Override
    public void onError(Throwable throwable) {
        activity.getDialogManager().dismissLoading();
        if (throwable instanceof PayPresenter.PayException) {
            PayPresenter.PayException payException = (PayPresenter.PayException) throwable;
            // For reason 11 the detail holds an existing unpaid order's id; it is parsed to open
            // the unpaid-order dialog instead of showing a toast.
            if (payException.reason == 11) {
                long orderId = Long.parseLong(payException.detail);
                Bundle bundle = new Bundle();
                UnPaidOrder order = new UnPaidOrder();
                order.setOrderId(orderId);
                bundle.putSerializable(UnPaidOrder.class.getName(), order);
                activity.getDialogLauncher().showDialog(UnPaidOrderDialog.class, bundle);
                return;
            } else if (payException.reason == 30) {
                ToastUtils.showShort("支付取消");
                return;
            } else if (payException.reason == 42) {
                ToastUtils.showShort("请先安装支付宝应用");
                return;
            } else {
                // Any other reason only shows a toast with its detail when the detail is
                // non-empty, then falls through to the shared failure handling below.
                if (StringUtils.isNotEmpty(payException.detail)) {
                    ToastUtils.showShort(payException.detail);
                }
            }
        }
        // An API failure with code 2 and a positive order id in its data also opens the
        // unpaid-order dialog; otherwise the server message is shown as a toast.
        if (throwable instanceof ApiFailException) {
            boolean eventHandled = false;
            ApiFailException apiFailException = (ApiFailException) throwable;
            Response resp = apiFailException.response;
            if (resp.getCode() == 2) {
                PayOrder payOrder = JsonUtils.fromJson(String.valueOf(resp.getData()), PayOrder.class);
                if (payOrder != null && payOrder.getId() > 0) {
                    eventHandled = true;
                    // 显示待付款订单提示
                    Bundle bundle = new Bundle();
                    UnPaidOrder order = new UnPaidOrder();
                    order.setOrderId(payOrder.getId());
                    bundle.putSerializable(UnPaidOrder.class.getName(), order);
                    activity.getDialogLauncher().showDialog(UnPaidOrderDialog.class, bundle);
                }
            }
            if (eventHandled) {
                return;
            }
            ToastUtils.showShort(resp.getMsg());
        }
        // Reached for every error not returned above, including exception types that got no toast.
        LoginAwareRunner.onPayFailed(activity, () -> {
            runFinishCallback();
        });
    }

    public final void trackPageEvent(long eventId) {
        Map<String, String> sensorsMap = PageTracker.getInstance().getPageProperties(activity);
        // Falls back to a fresh map when the tracker has no properties, then sets the page to the
        // activity's page name or "unknown".
        if (StringUtils.isEmpty(sensorsMap)) {
            sensorsMap = new HashMap<>();
        }
        String pageName = activity.getPageName();
        sensorsMap.put("page", StringUtils.isEmpty(pageName) ? "unknown" : pageName);
        StatisticsLogger.logEvent(eventId, sensorsMap);
    }

    private void runFinishCallback() {
        if (onFinish != null) {
            onFinish.run();
        }
    }

    @Override
    public void onChecking() {
        // Replaces the paying dialog with the checking message.
        activity.getDialogManager().dismissLoading();
        activity.getDialogManager().showLoading(activity, "正在检查支付结果");
    }

    @Override
    public void onPaySuccess(String orderId) {
        activity.getDialogManager().dismissLoading();
        LoginAwareRunner.onPaySucceeded(activity, () -> {
            finishWithOrderId(orderId);
        });
    }

    @Override
    public void onPaying() {
        activity.getDialogManager().showLoading(activity, "正在支付");
    }

    @Override
    public void onPayStart(String orderId, RequestOrder requestOrder) {
        PayCallbackDefaults.onPayStart(this, orderId, requestOrder);
    }

    /**
     * Returns the order id under key.pay.orderId with RESULT_OK, the same extra that ShareListener
     * uses.
     */
    private void finishWithOrderId(String orderId) {
        Intent intent = new Intent();
        intent.putExtra("key.pay.orderId", orderId);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
