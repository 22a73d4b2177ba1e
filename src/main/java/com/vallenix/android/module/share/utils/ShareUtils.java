/*
 * Holds a request body made of a type code plus named long parameters, a response that carries a
 * shared id, and a mapping from channel codes to coarse platform labels.
 */
package com.vallenix.android.module.share.utils;

import com.vallenix.android.common.data.BaseData;

import java.util.HashMap;
import java.util.Map;

public class ShareUtils {
    public static class RequestBody extends BaseData {
        private final int type;
        private final Map<String, Long> param = new HashMap<>();

        public RequestBody(int type) {
            this.type = type;
        }

        /**
         * Returns this so calls can be chained; adding a key that already exists overwrites its
         * value.
         */
        public RequestBody add(String key, long value) {
            param.put(key, value);
            return this;
        }
    }

    public static class ShareToken extends BaseData {
        private String sharedId;

        private ShareToken() {}

        public String getSharedId() {
            return sharedId;
        }
    }

    /**
     * Codes 0 and 1 share one label, and 2 and 3 share another; 5, 6 and any other code get the
     * fallback label.
     */
    public static String getShareChannelName(int channel) {
        switch (channel) {
            case 4:
                return "微博";
            case 0:
            case 1:
                return "微信";
            case 2:
            case 3:
                return "QQ";
        }
        return "应用";
    }
}
