/*
 * Drives PayWebInterface.showPayment with a JSON order string on a WebView inside a set-up
 * FbActivity. It then checks either the javascript: URL the bridge loads back into that WebView or
 * the toast it shows. The tests that reach the server start the stub API server and install
 * TestAppConfig first. The refusal test swaps the held response for the alipay order request and
 * puts the original back in a finally block.
 */
package com.vallenix.android.module.pay;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.toastText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.pay.webinterface.PayWebInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.ApiStubServer;

/** A web page's payment through the JS bridge: Alipay (a stand-in) answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayWebInterfaceTest {

    /**
     * Waits through idleUntil until the shadow WebView has recorded a loaded URL, then returns
     * that URL. The answer can be loaded after showPayment returns, so the URL is read only once
     * it is there.
     */
    private static String waitForUrl(WebView webView) {
        idleUntil(Duration.ofMillis(50), () -> shadowOf(webView).getLastLoadedUrl() != null);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void anUnpaidAlipayOrderTellsThePageItWasCancelled() {
        ApiStubServer.start();
        TestAppConfig.install();
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        WebView webView = new WebView(activity);
        new PayWebInterface(webView).showPayment("{\"type\":\"ali\",\"orderId\":\"31\",\"prefix\":\"gwy\"}");
        // An unpaid answer for the ali type becomes a call to the page's cancel callback with no
        // argument.
        assertEquals("javascript:window.onPayCancel()", waitForUrl(webView));
    }

    @Test
    public void aRefusedOrderTellsThePageTheServersReasonAsOneString() {
        ApiStubServer.start();
        TestAppConfig.install();
        String alipay = "POST /android/orders/alipay";
        // Keeps the held response as text so the finally block can restore it.
        String held = ApiStubServer.get().held(alipay).toString();
        // The replacement has code 0 and a msg with escaped quotes around 31. The page call below
        // gets that msg as one double-quoted string argument, with the inner quotes escaped again.
        ApiStubServer.get().hold(alipay, "{\"code\":0,\"msg\":\"订单\\\"31\\\"已关闭\",\"data\":null}");
        try {
            FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
            WebView webView = new WebView(activity);
            new PayWebInterface(webView).showPayment("{\"type\":\"ali\",\"orderId\":\"31\",\"prefix\":\"gwy\"}");
            assertEquals("javascript:window.onPayFail(\"订单\\\"31\\\"已关闭\")", waitForUrl(webView));
        } finally {
            // Restores the original response even when the assertion above fails.
            ApiStubServer.get().hold(alipay, held);
        }
    }

    @Test
    public void anUnknownPayTypeIsRefused() {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        // A type the bridge does not handle, here card, is refused with a toast. This test starts
        // no stub server.
        new PayWebInterface(new WebView(activity)).showPayment("{\"type\":\"card\",\"orderId\":\"31\"}");
        // Runs the queued main-looper work so the toast exists before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不支持该方式支付", toastText());
    }
}
