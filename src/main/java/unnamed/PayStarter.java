/*
 * Starts payment for the view model's request order through the chosen channel. A missing order or
 * channel ends the call after a message, and the callback is never called then. Otherwise the
 * order gets the source and a PayPresenter creates and pays it; its events reach this code only
 * through the anonymous callback.
 */
package unnamed;

import com.vallenix.android.business.pay.PayApis;
import com.vallenix.android.business.pay.data.RedPacketInfo;
import com.vallenix.android.business.vip.data.MemberInfo;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.pay.data.RequestOrder;
import com.vallenix.android.module.pay.huabei.pay.PayPresenter;

/**
 * Pays for the member product of a pay screen through the channel picked: the order is created
 * and paid by the pay presenter; the callback hears 1 once it is paid, 0 when it isn't.
 */
public class PayStarter {

    public void startPay(FbActivity activity, PayViewModel payViewModel, PayApis.TradeChannel channel,
                         String pageTag, String source, String memberTitle, MemberInfo memberInfo,
                         ValueCallback2<Integer> callback) {
        RequestOrder requestOrder = payViewModel.getRequestOrder();
        if (requestOrder == null || channel == null) {
            payViewModel.showMessage("请选择支付方式");
            return;
        }
        // The order is the view model's own object, not a copy, so later reads of getRequestOrder
        // see this source too.
        requestOrder.setSource(source);
        new PayPresenter(activity, new PayPresenter.PayCallback() {
            // The start, paying and checking events are ignored here; only the end result reaches
            // the callback.
            @Override
            public void onPayStart(String orderId, RequestOrder order) {
            }

            @Override
            public void onPaying() {
            }

            @Override
            public void onChecking() {
            }

            @Override
            public void onPaySuccess(String orderId) {
                payViewModel.showMessage("支付成功");
                callback.accept(1);
            }

            @Override
            public void onRedPacket(String orderId, RedPacketInfo redPacketInfo) {
                // A payment that comes with a red packet counts as a plain success: the same
                // message, and the callback hears 1.
                onPaySuccess(orderId);
            }

            @Override
            public void onError(Throwable throwable) {
                payViewModel.showMessage("支付未完成");
                callback.accept(0);
            }

            @Override
            public void setDismissAction(Runnable dismissAction) {
            }
        }).payWithOrder(channel, requestOrder, null);
    }
}
