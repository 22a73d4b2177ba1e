/*
 * Runs an Alipay payment for one order. It fetches a signed payload from the server, then hands
 * that payload to the Alipay SDK on a new background thread. The SDK's result string is wrapped
 * and delivered to the success callback on the UI thread. Request failures and unsuccessful server
 * responses go to the error callback. The returned stream only signals that the payment task was
 * started.
 */
package com.vallenix.android.module.pay.huabei.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.vallenix.android.business.pay.PayApis;
import com.vallenix.android.module.pay.data.DiscountInfo;
import com.vallenix.android.retrofit.data.BaseRsp;

import unnamed.AlipayResult;
import io.reactivex.functions.Consumer;
import unnamed.OrderPaymentApi;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ValueCallback2;

public class AlipayPayer {
    public Activity activity;

    public AlipayPayer(Activity activity) {
        this.activity = activity;
    }

    public void requestPayment(
            String orderId,
            DiscountInfo.InstalmentInfo instalmentInfo,
            ValueCallback2<Object> successCallback,
            ValueCallback2<Throwable> errorCallback) {
        // A non-null instalment plan switches the trade channel to the Huabei variant, marks the
        // request as an instalment and passes the plan's period; without a plan the period is 0.
        OrderPaymentApi.getInstance().getAlipayOrderInfo(new PayApis.AlipayOrderRequestData("" + orderId,
                instalmentInfo != null ? PayApis.TradeChannel.ALIPAY_HB : PayApis.TradeChannel.ALIPAY,
                instalmentInfo != null,
                instalmentInfo != null ? instalmentInfo.period : 0)).flatMap(rsp -> {
            return createAlipayTask(successCallback, rsp);
        }).observeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(AlipayPayer::onPaid, new Consumer<Throwable>() {
            @Override
            public void accept(final Throwable e) throws Exception {
                AlipayPayer.deliverError(errorCallback, e);
            }
        });
    }

    private Observable<Boolean> createAlipayTask(final ValueCallback2<Object> successCallback,
                                                     final BaseRsp<String> rsp) throws Exception {
        if (!rsp.isSuccess()) {
            //alipay payload获取错误
            throw new PayPresenter.PayException(20, rsp.getMsg());
        } else {
            // PayTask.pay blocks until the user leaves the Alipay flow, so it runs on its own
            // thread; anything thrown there stays outside the Rx chain and never reaches the error
            // callback.
            new Thread(() -> {
                payAndDeliver(rsp, successCallback);

            }).start();
        }
        return Observable.just(true);

    }

    private void payAndDeliver(final BaseRsp<String> rsp, final ValueCallback2<Object> successCallback) {
        final String pay = rsp.getData();
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(pay, false);
        final AlipayResult payResult = new AlipayResult(result);
        // Delivery is posted to the UI thread so the success callback can update views directly.
        activity.runOnUiThread(() -> {
            deliverResult(successCallback, payResult);
        });
    }

    public static void deliverResult(ValueCallback2<Object> flow, final AlipayResult payResult) {
        flow.accept(payResult);
    }

    public static void deliverError(ValueCallback2<Throwable> flow, final Throwable e) throws Exception {
        flow.accept(e);
    }

    public static void onPaid(Boolean alipayResp) throws Exception {
    }

}
