/*
 * Lets page script in a WebView start an app payment and learn its outcome through window
 * callbacks. Script calls showPayment with a JSON string, which is parsed into Param, mapped from
 * its type to a trade channel, and handed to payWithType. That builds a PayResultHandler whose
 * overrides close the progress dialog and call window.onPaySuccess, onPayCancel or onPayFail. A
 * PayPresenter then requests the payment by order id. The handler's activity must be an
 * FbActivity, since payWithType casts to it.
 */
package com.vallenix.android.module.pay.webinterface;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.pay.PayApis;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.module.pay.huabei.pay.PayPresenter;
import com.vallenix.android.module.pay.huabei.pay.PayResultHandler;
import com.vallenix.android.webview.JsMethodManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.JsonUtils;

/**
 * js支付接口
 */
public class PayWebInterface extends JsMethodManager.JsMethodHandler {
    /**
     * Returned by getJsClassName as the name this handler reports to JsMethodManager.
     */
    private static final String NAME = "hybridPayment";
    private static final int REQ_PAY = 2329;

    public PayWebInterface(WebView webView) {
        super(webView);
    }

    /**
     * Runs when page script calls it; a null or empty type stops here with a toast and no callback
     * to the page.
     */
    @JavascriptInterface
    public void showPayment(String data) {
        Param param = JsonUtils.fromJson(data, Param.class);
        if (TextUtils.isEmpty(param.getType())) {
            ToastUtils.showShort("没有指定支付方式");
            return;
        }
        // Only "ali" and "weixin" start a payment; for example {"type":"weixin","orderId":"A1"}
        // leads to payWithPrepayId(WEIXIN, "A1", null).
        switch (param.getType()) {
            case "ali":
                payWithType(PayApis.TradeChannel.ALIPAY, param.getPrefix(), param.getOrderId());
                break;
            case "weixin":
                payWithType(PayApis.TradeChannel.WEIXIN, param.getPrefix(), param.getOrderId());
                break;
            default:
                ToastUtils.showShort("不支持该方式支付");
                return;
        }
    }

    private void payWithType(PayApis.TradeChannel ali, String prefix, String orderId) {
        // Cast fails with ClassCastException if the handler's activity is not an FbActivity.
        FbActivity fbActivity = (FbActivity) activity;
        PayResultHandler resultHandler = new PayResultHandler(fbActivity, null) {
            @Override
            public void onError(Throwable e) {
                // Each outcome closes the progress dialog before telling the page, so the page
                // never sees a result while the dialog is still up.
                fbActivity.getDialogManager().dismissProgress();
                if (e instanceof PayPresenter.PayException) {
                    PayPresenter.PayException payException = (PayPresenter.PayException) e;
                    // Reason 30 goes to the cancel callback and 42 to the Alipay-not-installed
                    // message. Any other reason passes its detail text to onPayFail as a script
                    // string, its "%" kept from the URL decoding of a javascript: URL.
                    switch (payException.reason) {
                        case 30:
                            webView.loadUrl("javascript:window.onPayCancel()");
                            // Every script URL loaded here is passed to the analytics helper too,
                            // right after loadUrl.
                            SensorsDataAutoTrackHelper.loadUrl2(webView, "javascript:window.onPayCancel()");
                            break;
                        case 42:
                            webView.loadUrl("javascript:window.onPayFail(\"请先安装支付宝应用\")");
                            SensorsDataAutoTrackHelper.loadUrl2(webView, "javascript:window.onPayFail(\"请先安装支付宝应用\")");
                            break;
                        default:
                            // JsonUtils.toJson wraps the detail as a quoted JSON string, which is
                            // a valid JS string literal inside the call.
                            String failUrl = "javascript:window.onPayFail(" + JsonUtils.toJson(payException.detail).replace("%", "%25") + ")";
                            webView.loadUrl(failUrl);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, failUrl);
                            break;
                    }
                } else {
                    // Errors other than PayException go to PayResultHandler's own handling, with
                    // no page callback from this code.
                    super.onError(e);
                }
            }

            @Override
            public void onPaySuccess(String chargeId) {
                fbActivity.getDialogManager().dismissProgress();
                webView.loadUrl("javascript:window.onPaySuccess()");
                SensorsDataAutoTrackHelper.loadUrl2(webView, "javascript:window.onPaySuccess()");
            }
        };
        final PayPresenter presenter = new PayPresenter(fbActivity, resultHandler);
        // The same runnable both starts the payment and becomes the handler's dismiss action, so
        // if the handler runs that action the request goes out again with the same channel and
        // order id.
        Runnable action = () -> presenter.payWithPrepayId(ali, orderId, null);
        resultHandler.setDismissAction(action);
        action.run();
    }

    @Override
    public String getJsClassName() {
        return NAME;
    }

    /**
     * Filled only through JsonUtils.fromJson in showPayment; fields missing from the JSON stay
     * null.
     */
    public static class Param extends BaseData {
        private String type;
        private String orderId;
        private String prefix;

        private Param() {
        }

        public String getType() {
            return type;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPrefix() {
            return prefix;
        }
    }
}
