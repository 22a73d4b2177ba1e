// Stand-in for the carrier one-tap login SDK (sign-in service, not rebuilt). With no carrier
// gateway here, every token request fails as on a device without mobile data: the listener gets
// code 600008 and the app falls back to its own login screens.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;
    private String authSdkInfo;
    private AuthUIConfig uiConfig;
    private AuthUIControlClickListener uiClickListener;
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        this.authSdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void getLoginToken(Context context, int timeout) {
        final TokenResultListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                target.onTokenFailed("{\"code\":\"600008\",\"msg\":\"mobile network unavailable\"}"));
    }

    public void quitLoginPage() {
    }
}
