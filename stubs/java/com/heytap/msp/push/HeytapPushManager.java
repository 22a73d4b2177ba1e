// Stand-in for the Heytap (Oppo, OnePlus, Realme) push SDK, served by no registry: a vendor push
// service that can't be reached here, so no device supports it and a registration answers an error.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        callback.onRegister(-1, null);
    }
}
