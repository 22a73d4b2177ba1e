/*
 * Starts a WeChat payment for an order and waits for its result. It fetches signed pay parameters
 * from the server, registers a local broadcast receiver keyed by the prepay id, then sends a
 * PayReq through the WeChat API. The receiver passes the broadcast's error code to the success
 * callback. Both that path and a request failure unregister the receiver. The stream's own
 * emission only confirms that the request was sent.
 */
package com.vallenix.android.module.pay.huabei.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vallenix.android.business.pay.data.PayWeixinInfo;
import com.vallenix.android.module.pay.data.DiscountInfo;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import unnamed.OrderPaymentApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ValueCallback2;
import unnamed.WxApiFactory;

public class WeixinPayer {
    public IWXAPI wxApi;
    public Activity activity;
    /**
     * Prepay id of the pending request; the receiver ignores broadcasts carrying any other id, and
     * the id is cleared to empty on release.
     */
    public String prepayId;
    public BroadcastReceiver receiver;

    public WeixinPayer(Activity activity) {
        this.activity = activity;
        wxApi = WxApiFactory.create(activity);
    }

    public void requestWeixinPayment(
            String orderId,
            DiscountInfo.InstalmentInfo instalmentInfo,
            ValueCallback2<Object> successCallback,
            ValueCallback2<Throwable> errorCallback) {

        OrderPaymentApi.getInstance().getWeixinPayInfo(orderId).flatMap(orderRsp -> handleWeixinResponse(successCallback, orderRsp)).
                subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).subscribe(b -> onRequestSent(b), e -> handleWeixinError(errorCallback, e));
    }

    private Observable<Boolean> handleWeixinResponse(ValueCallback2<Object> successCallback,
                                                         final BaseRsp<PayWeixinInfo> rsp) throws Exception {
        if (!rsp.isSuccess()) {
            //weixin payload获取错误
            throw new PayPresenter.PayException(20, rsp.getMsg());
        } else {
            final PayWeixinInfo data = rsp.getData();
            prepayId = data.getPrepayid();
            // At most one receiver is registered per instance; it compares each broadcast against
            // the newest prepayId.
            if (receiver == null) {
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                        if ("pay.weixin".equals(intent.getAction())) {
                            String id = intent.getStringExtra("key.pay.weixin.prepayId");
                            // Broadcasts for a different prepay id return early, so an unrelated
                            // result cannot complete this payment.
                            if (!prepayId.equals(id)) {
                                return;
                            }
                            // The receiver is released before the callback runs, so a repeated
                            // broadcast cannot report a second time.
                            releaseReceiver();
                            // A missing code defaults to Integer.MAX_VALUE, which
                            // PayPresenter.checkPayCode turns into reason 60.
                            int errorCode = intent.getIntExtra("key.pay.weixin.errcode", Integer.MAX_VALUE);
                            successCallback.accept(errorCode);
                        }
                    }
                };
                LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("pay.weixin"));
            }
            // Every field is copied unchanged from the server response, which supplies the
            // signature.
            PayReq request = new PayReq();
            request.appId = data.getAppid();
            request.partnerId = data.getPartnerid();
            request.prepayId = data.getPrepayid();
            request.packageValue = data.getPackage();
            request.nonceStr = data.getNoncestr();
            request.timeStamp = data.getTimestamp();
            request.sign = data.getSign();
            wxApi.sendReq(request);
        }
        return Observable.just(true);
    }

    /**
     * Clears the id and unregisters the receiver, so this instance delivers no further result.
     */
    public final void releaseReceiver() {
        prepayId = "";
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);

        receiver = null;
    }

    /**
     * Unregisters first so the receiver does not outlive a request that failed before WeChat could
     * answer.
     */
    private void handleWeixinError(final ValueCallback2<Throwable> errorCallback, final Throwable e) throws Exception {
        releaseReceiver();
        errorCallback.accept(e);
    }

    public static void onRequestSent(Boolean wxResp) throws Exception {
    }

}
