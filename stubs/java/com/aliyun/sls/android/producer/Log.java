// Stand-in for the Aliyun log service producer SDK (not served by a registry): one log entry, its fields.
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    private final Map<String, String> content = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        content.put(key, value);
    }

    int size() {
        return content.size();
    }
}
