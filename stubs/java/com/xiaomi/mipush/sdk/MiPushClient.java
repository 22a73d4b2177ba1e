// Stand-in for the Xiaomi push SDK (a vendor push service that can't be reached here): a
// registration is sent nowhere, so no token ever comes back.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
