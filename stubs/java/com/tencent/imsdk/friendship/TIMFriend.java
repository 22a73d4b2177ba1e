// Stand-in for the instant-messaging SDK (no registry serves it): a friend: the remark this user
// gave them and custom fields.
package com.tencent.imsdk.friendship;

import java.util.HashMap;
import java.util.Map;

public class TIMFriend {
    private final String identifier;
    private final String remark;
    private final Map<String, String> customInfo = new HashMap<>();

    public TIMFriend(String identifier, String remark) {
        this.identifier = identifier;
        this.remark = remark;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getRemark() {
        return remark;
    }

    public Map<String, String> getCustomInfo() {
        return customInfo;
    }
}
