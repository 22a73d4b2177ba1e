/*
 * Pays a RequestOrder through Alipay and passes the outcome to the pay screen. pay stamps the
 * source from PayRequest onto the order and gives it to a new PayPresenter with this object as the
 * callback; the presenter then reports back here. A success or red-packet result ends in the
 * activity's onPaySuccess, which finishes it with RESULT_OK. Errors show a toast, and the start,
 * paying and checking callbacks do nothing.
 */
package com.vallenix.android.module.pay.activity.base_new;

import com.vallenix.android.business.pay.PayApis;
import com.vallenix.android.business.pay.data.RedPacketInfo;
import com.vallenix.android.module.pay.data.RequestOrder;
import com.vallenix.android.module.pay.huabei.pay.PayPresenter;

import unnamed.PayRequest;
import unnamed.ProductOrderViewModel;
import unnamed.ToastHelper;

/**
 * Pays an order built on a pay screen: creates it on the server and hands it to Alipay through
 * PayPresenter; a paid order ends in the screen's onPaySuccess, anything else is shown as a toast.
 */
public class OrderPayHandler implements PayPresenter.PayCallback {
    public final BasePaySlideActivity activity;
    public final String keCourse;
    public final PayRequest payRequest;
    public final ProductOrderViewModel orderViewModel;

    public OrderPayHandler(BasePaySlideActivity activity, String keCourse, PayRequest payRequest,
                           ProductOrderViewModel orderViewModel) {
        this.activity = activity;
        this.keCourse = keCourse;
        this.payRequest = payRequest;
        this.orderViewModel = orderViewModel;
    }

    public void pay(RequestOrder requestOrder) {
        // Set before the order is submitted, so the created order carries the entry source.
        requestOrder.setSource(payRequest.getSource());
        // A new presenter is created for each payment, always on the ALIPAY channel.
        new PayPresenter(activity, this).payWithOrder(PayApis.TradeChannel.ALIPAY, requestOrder, null);
    }

    @Override
    public void onPayStart(String orderId, RequestOrder requestOrder) {
    }

    @Override
    public void onPaying() {
    }

    @Override
    public void onChecking() {
    }

    @Override
    public void onPaySuccess(String orderId) {
        activity.onPaySuccess();
    }

    @Override
    public void onRedPacket(String orderId, RedPacketInfo redPacketInfo) {
        // A red-packet result is handled the same as plain success.
        activity.onPaySuccess();
    }

    @Override
    public void onError(Throwable throwable) {
        // A PayException supplies its own detail text; any other error shows the fixed fallback
        // message "支付失败" ("payment failed").
        ToastHelper.showToast(throwable instanceof PayPresenter.PayException
                ? ((PayPresenter.PayException) throwable).detail : "支付失败");
    }

    @Override
    public void setDismissAction(Runnable dismissAction) {
    }
}
