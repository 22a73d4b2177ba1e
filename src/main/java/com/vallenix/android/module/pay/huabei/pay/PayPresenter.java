/*
 * Drives one payment from order creation to the final result. payWithOrder creates the order on
 * the server, and payWithPrepayId starts from a known id. The id is then recorded and routed to
 * WeChat or Alipay, or, for a zero fee, straight to a status query. Each channel's result feeds
 * back into queryPayStatus, which confirms payment with the server and then looks up a red packet.
 * Progress and outcome go to the PayCallback, and stream errors go through errorConsumer, which
 * reports HTTP failures and calls onError on the UI thread.
 */
package com.vallenix.android.module.pay.huabei.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.vallenix.android.business.pay.PayApis;
import com.vallenix.android.business.pay.data.PayOrder;
import com.vallenix.android.business.pay.data.RedPacketInfo;
import com.vallenix.android.module.pay.data.DiscountInfo;
import com.vallenix.android.module.pay.data.RequestOrder;
import com.vallenix.android.network.api.AbstractApi;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserver;

import okhttp3.RequestBody;

import retrofit2.HttpException;

import unnamed.AlipayResult;
import io.reactivex.functions.Consumer;
import unnamed.JsonUtils;
import unnamed.OrderPaymentApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import unnamed.OrderLogger;
import io.reactivex.schedulers.Schedulers;

public class PayPresenter {
    public PayCallback callback;
    /**
     * Records the order id and contents during preparation, and is finished once the red-packet
     * outcome has been handled.
     */
    public OrderLogger disposables = new OrderLogger();
    public Activity activity;
    public Consumer<Throwable> errorConsumer;

    public PayPresenter(Activity activity, PayCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // Built once so every subscription and both payer error callbacks share the same path into
        // the callback.
        errorConsumer = throwable -> dispatchError(activity, callback, throwable);
    }

    public PayCallback getCallback() {
        return callback;
    }

    public void dispatchChannel(PayApis.TradeChannel channel, Observable<String> orderIdFlow,
                                DiscountInfo.InstalmentInfo instalmentInfo, RequestOrder requestOrder) {
        // Every channel first passes the id through preparePayment, which calls onPayStart and
        // records the order before any payment request is made.
        Observable<String> afterPrepare = orderIdFlow.flatMap(orderId -> preparePayment(requestOrder, orderId));
        // Any channel other than WEIXIN, including the Huabei one, goes to Alipay.
        if (PayApis.TradeChannel.WEIXIN == channel) {
            payWeixin(afterPrepare);
        } else {
            payAlipay(afterPrepare, instalmentInfo);
        }
    }

    public void payWithOrder(PayApis.TradeChannel channel, RequestOrder requestOrder,
                             DiscountInfo.InstalmentInfo instalmentInfo) {
        activity.runOnUiThread(this::startPaying);

        String source = "";
        if (!TextUtils.isEmpty(requestOrder.getSource())) {
            source = requestOrder.getSource();
        }
        Observable<String> orderFlow = OrderPaymentApi.getInstance().createOrder(source,
                RequestBody.create(AbstractApi.MEDIA_TYPE_JSON, JsonUtils.toJson(requestOrder)))
                .map(PayPresenter::extractOrderId);
        // A zero fee skips preparePayment and the payment channel entirely, so onPayStart is not
        // called and the order is not recorded; the new order id goes straight to the status
        // query.
        if (requestOrder.getPayFee() == 0) {
            payFree(orderFlow);
            return;
        }

        dispatchChannel(channel, orderFlow, instalmentInfo, requestOrder);
    }

    public void payWithPrepayId(PayApis.TradeChannel channel, String prepayId,
                                DiscountInfo.InstalmentInfo instalmentInfo) {
        activity.runOnUiThread(this::startWeixinPaying);

        // The prepay id serves as the order id for the rest of the flow, and with no request order
        // preparePayment records null contents.
        Observable<String> orderFlow = Observable.just(prepayId);
        dispatchChannel(channel, orderFlow, instalmentInfo, null);
    }

    public void payAlipay(Observable<String> orderFlow,
                          DiscountInfo.InstalmentInfo instalmentInfo) {
        // requestAlipayInstalment only starts the payment and emits 1; the real outcome arrives
        // later through onAlipayResult and then verifyAlipay.
        orderFlow.flatMap(orderId -> requestAlipayInstalment(instalmentInfo, orderId))
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).
                subscribe(PayPresenter::onCouponApplied, errorConsumer);
    }

    public void payFree(Observable<String> orderIdFlow) {
        orderIdFlow.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(this::queryAfterPrepay, errorConsumer);
    }

    /**
     * 1.微信回调返回成功之后，显示检查支付结果的提示，然后查询payStatus接口
     * 2.查询结果success，检查redpacket
     */
    public final void payWeixin(Observable<String> orderIdFlow) {
        // requestWeixinPay returns as soon as the request is sent; the WeChat error code arrives
        // later through onWeixinResult and then queryPayResult.
        orderIdFlow.flatMap(this::requestWeixinPay).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).
                subscribe(PayPresenter::onWeixinPaid, errorConsumer);
    }

    public final void queryPayResult(String orderId, int code) {
        Observable.just(1).map(integer -> checkPayCode(code, orderId, integer))
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).
                subscribe(PayPresenter::onPollSuccess, errorConsumer);
    }

    /**
     * Maps the Alipay status to success or a PayException; on success the server is asked for the
     * real payment status.
     */
    public final void verifyAlipay(String orderId, AlipayResult payResult) {
        //处理支付宝支付结果、验证支付宝结果
        Observable.just(payResult).map(result -> checkAlipayResult(payResult, result))
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).
                subscribe(b -> onAlipayVerified(orderId, b), errorConsumer);
    }

    public final void queryPayStatus(final String orderId) {
        // Shows the checking dialog before the server status request starts.
        activity.runOnUiThread(this::showCheckingResult);
        //查询支付状态，成功后查询红包信息
        OrderPaymentApi.getInstance().getPayStatus(orderId).flatMap(orderBaseRsp -> verifyPayment(orderId,
                orderBaseRsp)).
                subscribeOn(Schedulers.io()).
                observeOn(Schedulers.computation()).
                subscribe(redPacketRsp -> handleRedPacket(orderId, redPacketRsp), errorConsumer);
    }

    private void showCheckingResult() {
        callback.onChecking();
    }

    public static void onCouponApplied(Integer integer) throws Exception {
    }

    private void startPaying() {
        callback.onPaying();
    }

    private void startWeixinPaying() {
        callback.onPaying();
    }

    private void onAlipayVerified(String orderId, Boolean success) throws Exception {
        queryPayStatus(orderId);
    }

    public static void onWeixinPaid(Boolean paid) throws Exception {
    }


    private Observable<Boolean> requestWeixinPay(String orderId) throws Exception {
        new WeixinPayer(activity).requestWeixinPayment(orderId, null, o -> {
            onWeixinResult(orderId, o);
        }, e -> {
            handleWeixinError(e);
        });
        return Observable.just(true);
    }

    /**
     * Code 0 means WeChat reported success, which triggers a server status query. -2 is a user
     * cancel and becomes reason 30. Any other code, including Integer.MAX_VALUE when the broadcast
     * carried no code, fails with reason 60.
     */
    private Boolean checkPayCode(int code, String orderId, Integer integer) throws Exception {
        if (code == 0) {
            queryPayStatus(orderId);
            return Boolean.TRUE;
        }
        if (-2 == code) {
            //微信支付取消
            throw new PayException(30, "支付取消");
        }
        throw new PayException(60, "");
    }

    /**
     * The consumer is declared to throw a checked exception, so this only logs that exception
     * instead of passing it on.
     */
    private void handleWeixinError(Throwable e) {
        try {
            errorConsumer.accept(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void onWeixinResult(String orderId, Object result) {
        // The WeChat payer passes the broadcast's error code boxed as an Integer.
        queryPayResult(orderId, (Integer) result);
    }

    public static void onPollSuccess(Boolean val) throws Exception {
    }

    private void handleRedPacket(String orderId, BaseRsp<RedPacketInfo> redPacketRsp) throws Exception {
        // A red packet is shown only when the response succeeded and its status is 1. Any other
        // result counts as plain success, including the empty response substituted when the lookup
        // fails.
        if (redPacketRsp.isSuccess() && redPacketRsp.getData() != null && redPacketRsp.getData().status == 1) {
            activity.runOnUiThread(() -> onRedPacketReceived(orderId, redPacketRsp));
        } else {
            activity.runOnUiThread(() -> notifyPaySuccess(orderId));
        }
        disposables.finish();
    }

    private Observable<Integer> requestAlipayInstalment(DiscountInfo.InstalmentInfo instalmentInfo, String orderId) throws Exception {
        new AlipayPayer(activity).requestPayment(orderId, instalmentInfo, o -> {
            onAlipayResult(orderId, o);
        }, e -> {
            handlePayError(e);
        });

        return Observable.just(1);
    }

    private void handlePayError(Throwable e) {
        try {
            errorConsumer.accept(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void onAlipayResult(String orderId, Object result) {
        verifyAlipay(orderId, (AlipayResult) result);
    }

    /**
     * Calls onPayStart directly, not on the UI thread, and commits the id with its contents, or
     * with null contents when paying by prepay id; it then passes the id on unchanged.
     */
    private Observable<String> preparePayment(RequestOrder requestOrder, String orderId) throws Exception {
        callback.onPayStart(orderId, requestOrder);
        // 记录订单号与订单内容
        disposables.withDetail(requestOrder != null ? requestOrder.getContents() : null).withOrderId(orderId).commit();
        return Observable.just(orderId);
    }

    private void queryAfterPrepay(String orderId) throws Exception {
        queryPayStatus(orderId);
    }

    /**
     * Response code 2 with data means an unpaid order already exists, and its id travels in the
     * detail of reason 11 so onError can offer that order. Any other failure becomes reason 10
     * with the server message.
     */
    public static String extractOrderId(BaseRsp<PayOrder> orderRsp) throws Exception {
        if (orderRsp.getCode() == 2 && orderRsp.getData() != null) {
            throw new PayException(11, String.valueOf(orderRsp.getData().getId()));
        }
        if (!orderRsp.isSuccess()) {
            throw new PayException(10, orderRsp.getMsg());
        }
        return "" + orderRsp.getData().getId();
    }

    public static void notifyError(PayPresenter.PayCallback callback, Throwable throwable) {
        callback.onError(throwable);
    }

    /**
     * When an HTTP failure is wrapped as the cause, its request URL and status code are reported
     * before onError is posted to the UI thread.
     */
    public static void handleErrorOnUi(Throwable throwable, Activity activity,
                                       PayPresenter.PayCallback callback) {
        if (throwable.getCause() instanceof HttpException) {
            HttpException httpException = (HttpException) throwable.getCause();
            ApiObserver.reportHttpError(httpException.response().raw().request().url().toString(),
                    httpException.code());
        }
        activity.runOnUiThread(() -> {
            notifyError(callback, throwable);
        });
    }

    /**
     * Runs from errorConsumer on any thread; this method and handleErrorOnUi each post to the UI
     * thread, so onError runs two posts later.
     */
    public static void dispatchError(Activity activity, PayPresenter.PayCallback callback, Throwable throwable) throws
            Exception {
        activity.runOnUiThread(() -> {
            handleErrorOnUi(throwable, activity, callback);
        });
    }

    private void onRedPacketReceived(String orderId, BaseRsp<RedPacketInfo> redPacketRsp) {
        callback.onRedPacket(orderId, redPacketRsp.getData());
    }

    private void notifyPaySuccess(String orderId) {
        callback.onPaySuccess(orderId);
    }

    /**
     * Only status 9000 counts as success. 4000 becomes reason 42 with an install prompt, 6001
     * becomes a cancel with reason 30, and any other status becomes reason 40 with the status as
     * its detail.
     */
    public static Boolean checkAlipayResult(AlipayResult payResult, AlipayResult result) throws Exception {
        if (TextUtils.equals("9000", payResult.getResultStatus())) {
            return Boolean.TRUE;
        } else {
            if ("4000".equals(payResult.getResultStatus())) {
                throw new PayException(42, "请先安装支付宝应用");
            }
            if (TextUtils.equals("6001", payResult.getResultStatus())) {
                throw new PayException(30, "支付取消");
            }

            throw new PayException(40, payResult.getResultStatus());
        }
    }

    /**
     * The order counts as paid only when the call succeeded and its data is "1"; otherwise reason
     * 80 is thrown. A failing red-packet lookup is replaced by an empty response, so a paid order
     * still ends in success.
     */
    public static Observable<BaseRsp<RedPacketInfo>> verifyPayment(String orderId, BaseRsp<String> orderBaseRsp)
            throws Exception {
        boolean success = orderBaseRsp.isSuccess() && "1".equals(orderBaseRsp.getData());
        if (success) {
            return OrderPaymentApi.getInstance().getRedPacket(orderId).onErrorReturnItem(new BaseRsp<RedPacketInfo>());
        } else {
            throw new PayException(80, "");
        }
    }

    /**
     * Carries a numeric reason that the UI branches on (11 for an existing unpaid order, 30 for a
     * cancel, 42 for a missing Alipay app) and a detail string, which may be empty or hold an
     * order id.
     */
    public static class PayException extends Exception {
        public int reason;
        public String detail;

        public PayException(int reason, String detail) {
            this.reason = reason;
            this.detail = detail;
        }
    }

    /**
     * Receives the stages of a payment; the presenter posts each call to the UI thread, except
     * onPayStart, which runs inside the order stream.
     */
    public interface PayCallback {
        void onPayStart(String orderId, RequestOrder requestOrder);

        void onPaying();

        void onChecking();

        void onPaySuccess(String orderId);

        void onRedPacket(String orderId, RedPacketInfo orderBaseRsp);

        void onError(Throwable throwable);

        void setDismissAction(Runnable dismissAction);
    }
}
