/*
 * Drives a payment flow: obtaining a server order, asking for an IWXAPI pay request and querying
 * whether an order was paid. obtainOrder reuses the cached payOrder when the new RequestOrder
 * matches the last one; otherwise it creates an order, and prepareOrder records the order and
 * request and commits a trace. requestPayOrder and payWithWeChat subscribe on the io scheduler and
 * deliver on the Android main thread. payWithWeChat stores the returned prepayId for isPaidResult
 * to compare, and checkPaid asks the server about the current payOrder.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.ObservableSource;

import android.text.TextUtils;

import com.vallenix.android.business.pay.data.PayOrder;
import com.vallenix.android.module.pay.data.RequestOrder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class PayController {

    /**
     * Stays null until payWithWeChat's onNext sets it.
     */
    private String prepayId;//微信支付返回的prepayId，用于判断是否真实支付成功
    protected PayOrder payOrder;
    protected final String payType;
    /**
     * Written only by checkPaid's onNext.
     */
    protected boolean paid;
    /**
     * Committed once for each newly created order in prepareOrder, not when an order is reused.
     */
    protected PayTraceBuilder builder = new PayTraceBuilder();
    private RequestOrder requestOrder;//保存上一次发起请求的订单信息，用于判断两个订单信息是否一致

    public PayController(String payType) {
        this(payType, null);
    }

    public PayController(String payType, PayOrder payOrder) {
        this.payType = payType;
        this.payOrder = payOrder;
    }

    /***
     * 检查是否已经支付成功
     * */
    public void checkPaid(final CommentAction<Boolean, Boolean> isPaid) {
        // A null callback skips everything. With no order, the answer is false at once and no
        // request is sent, and a failed query also reports false.
        if (isPaid == null) {
            return;
        }
        if (payOrder == null) {
            isPaid.apply(false);
            return;
        }

        PayApi.queryPayStatus(payOrder, payType)
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(new EmptyObserver<String>() {
               @Override
               public void onNext(String status) {
                   super.onNext(status);
                   // True only for the exact string "1"; any other status, or null, gives false.
                   paid = TextUtils.equals(status, "1");
                   isPaid.apply(paid);
               }

               @Override
               public void onError(Throwable e) {
                   super.onError(e);
                   isPaid.apply(false);
               }
           });
    }

    /***
     * 判断是否真实的支付成功，不要直接根据SDK回调来判断
     * */
    public boolean isPaidResult(String prepayId, int errCode) {
        // With prepayId "abc" stored, ("abc", 0) gives true, while ("abc", 1) or ("xyz", 0) gives
        // false.
        return TextUtils.equals(prepayId, this.prepayId) && errCode == 0;
    }

    //获取订单 obtain only
    public final Observable<PayOrder> obtainOrder(final RequestOrder requestOrder) {
        // Reuse needs both a cached order and an equal last request, as isSameOrder decides; two
        // null requests count as equal.
        if (payOrder != null && isSameOrder(this.requestOrder, requestOrder)) {//复用订单
            return Observable.just(payOrder);
        }
        // The new order passes through prepareOrder inside the chain, so payOrder and requestOrder
        // are updated before the subscriber sees it.
        return PayApi.createOrder(requestOrder, payType)
                   .flatMap(payOrder -> prepareOrder(requestOrder, payOrder));
    }

    /***
     * 使用微信支付
     * 创建微信支付订单请求
     * */
    private ObservableSource<PayReq> createWxPayRequest(IWXAPI api, PayOrder payOrder) throws Exception {
        return PayApi.createWxPayReq(payOrder.getId(), api, payType);
    }

    //准备订单，通用流程，obtain后的流程从这里开始
    private ObservableSource<PayOrder> prepareOrder(RequestOrder requestOrder, PayOrder payOrder) throws Exception {
        this.payOrder = payOrder;
        this.requestOrder = requestOrder;
        // A null requestOrder records null contents; the order id is traced as its decimal string.
        builder.contents(requestOrder != null ? requestOrder.getContents() : null)
               .orderId(String.valueOf(payOrder.getId()))
               .commit();
        return Observable.just(payOrder);
    }

    /***
     * 根据RequestOrder获取订单，可用于之后的支付，
     * 外部使用，统一支付入口
     * */
    public void requestPayOrder(RequestOrder requestOrder, final EmptyObserver<PayOrder> listener) {
        obtainOrder(requestOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<PayOrder>() {
                    @Override
                    public void onNext(PayOrder payOrder) {
                        super.onNext(payOrder);
                        // Assigns the order again on the main thread; it is already set by
                        // prepareOrder or is the reused one.
                        PayController.this.payOrder = payOrder;
                        if (listener != null) {
                            listener.onNext(payOrder);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                });
    }

    //获取订单id 默认取生成的订单或者为0
    public long getOrderId() {
        // Gives 0 while no order has been obtained or set.
        return payOrder == null ? 0 : payOrder.getId();
    }

    /***
     * 微信支付入口
     * 外部直接调用
     * callback 参数：异常对象
     * */
    public void payWithWeChat(RequestOrder requestOrder, IWXAPI api, final CommentAction<Throwable, Boolean> callback) {
        // Success only stores the prepayId; the callback runs only on error, with the Throwable.
        obtainOrder(requestOrder)
                .flatMap(payOrder -> createWxPayRequest(api, payOrder))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<PayReq>() {
                    @Override
                    public void onNext(PayReq payReq) {
                        super.onNext(payReq);
                        prepayId = payReq.prepayId;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.apply(e);
                        }
                    }
                });
    }

    //比较两个订单信息是否一致，用于判断是否复用原有订单
    public final boolean isSameOrder(RequestOrder requestOrder1, RequestOrder requestOrder2) {
        // Identity covers two nulls, which count as the same; exactly one null gives false, and
        // otherwise equals decides.
        if (requestOrder1 == requestOrder2) {
            return true;
        } else if (requestOrder1 == null || requestOrder2 == null) {
            return false;
        }
        return requestOrder1.equals(requestOrder2);
    }

    /***
     * 设置PayOrder
     * */
    public void setPayOrder(PayOrder payOrder) {
        // Leaves requestOrder as it was, so a later obtainOrder with the last request reuses this
        // order.
        this.payOrder = payOrder;
    }

}
