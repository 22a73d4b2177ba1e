// Stand-in for the carrier one-tap login SDK (sign-in service, not rebuilt): auth page click callback.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
