// Stand-in for Huawei AppGallery Connect's options (served by no registry): the app's HMS settings
// come from agconnect-services.json, which this app doesn't ship, so every setting is absent.
package com.huawei.agconnect;

import android.content.Context;

public class AGConnectOptionsBuilder {

    public AGConnectOptions build(Context context) {
        return new AGConnectOptions();
    }

    public static class AGConnectOptions {
        public String getString(String path) {
            return null;
        }
    }
}
