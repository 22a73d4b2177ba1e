// Stand-in for Huawei Mobile Services' push token (HMS Core, a vendor service that can't be
// reached here): asking for a token fails as HMS Core being unavailable.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException("HMS Core unavailable");
    }
}
