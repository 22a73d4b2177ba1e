// Stand-in for the vivo push SDK (a vendor push service that can't be reached here): no device
// supports it, and turning push on answers an error code.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.util.VivoPushException;

public class PushClient {

    public static PushClient getInstance(Context context) {
        return new PushClient();
    }

    public void initialize() throws VivoPushException {
    }

    public boolean isSupport() {
        return false;
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(-1);
    }

    public String getRegId() {
        return null;
    }
}
