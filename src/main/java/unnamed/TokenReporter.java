package unnamed;

import android.content.Context;

/** The outcome of Huawei push registration (HMS results are tagged 2 in logs and reports). */
public class TokenReporter {
    private static final int CHANNEL_HMS = 2;

    public static void onTokenReceived(Context context, String token) {
        PushLogger.logRegisterSuccess(CHANNEL_HMS, token);
        PushReporter.getInstance().reportToken(context, CHANNEL_HMS, token);
    }

    public static void onTokenError(Exception e) {
        PushLogger.logRegisterError(CHANNEL_HMS, e);
    }
}
