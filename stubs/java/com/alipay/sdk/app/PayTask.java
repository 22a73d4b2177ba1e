// Stand-in for the Alipay SDK's pay task (a billing service no registry serves): no payment can
// be made here, so every order string is answered as cancelled, that is unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Alipay's result string for an order the user did not pay. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
