package unnamed;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.vallenix.android.business.pay.data.PayOrder;
import com.vallenix.android.business.pay.data.PayWeixinInfo;
import com.vallenix.android.module.pay.data.RequestOrder;
import com.vallenix.android.network.api.AbstractApi;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * The order calls of PayController, made through the order API: create an order, query its pay
 * status, and hand its WeChat pay request to WeChat.
 */
public class PayApi {

    public static Observable<String> queryPayStatus(PayOrder payOrder, String payType) {
        return OrderPaymentApi.getInstance().getPayStatus(String.valueOf(payOrder.getId())).map(BaseRsp::getData);
    }

    public static Observable<PayOrder> createOrder(RequestOrder requestOrder, String payType) {
        String source = requestOrder == null || requestOrder.getSource() == null ? "" : requestOrder.getSource();
        return OrderPaymentApi.getInstance()
                .createOrder(source, RequestBody.create(AbstractApi.MEDIA_TYPE_JSON, JsonUtils.toJson(requestOrder)))
                .map(BaseRsp::getData);
    }

    /** Sends the order's pay request to WeChat; the result comes back through WeChat's callback. */
    public static Observable<PayReq> createWxPayReq(long orderId, IWXAPI api, String payType) {
        return OrderPaymentApi.getInstance().getWeixinPayInfo(String.valueOf(orderId)).map(rsp -> {
            PayWeixinInfo data = rsp.getData();
            PayReq request = new PayReq();
            request.appId = data.getAppid();
            request.partnerId = data.getPartnerid();
            request.prepayId = data.getPrepayid();
            request.packageValue = data.getPackage();
            request.nonceStr = data.getNoncestr();
            request.timeStamp = data.getTimestamp();
            request.sign = data.getSign();
            api.sendReq(request);
            return request;
        });
    }
}
