// Stand-in for the instant-messaging SDK (no registry serves it): a group's details and custom fields.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMGroupAddOpt;

import java.util.HashMap;
import java.util.Map;

public class TIMGroupDetailInfo {
    private final String groupId;
    private String groupName;
    private String groupOwner;
    private String faceUrl = "";
    private TIMGroupAddOpt addOption = TIMGroupAddOpt.TIM_GROUP_ADD_AUTH;
    private final Map<String, byte[]> custom = new HashMap<>();

    public TIMGroupDetailInfo(String groupId, String groupName, String groupOwner) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupOwner = groupOwner;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    /**
     * In this stub the face URL is always "", since neither the constructor nor any setter fills
     * it, unlike the SDK, which gives the group's face URL as stored for the group.
     */
    public String getFaceUrl() {
        return faceUrl;
    }

    public TIMGroupAddOpt getAddOption() {
        return addOption;
    }

    public void setAddOption(TIMGroupAddOpt addOption) {
        this.addOption = addOption;
    }

    public Map<String, byte[]> getCustom() {
        return custom;
    }
}
