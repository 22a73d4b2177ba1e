// Stand-in for the carrier one-tap login SDK (sign-in service, not rebuilt): token callback.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
