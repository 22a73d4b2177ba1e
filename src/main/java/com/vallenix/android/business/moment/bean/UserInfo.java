/*
 * Holds a community user: id, name, avatar, role, badges, member info, highlights and extendInfo.
 * Only userId and portraitUrl have setters, so they are the only fields that can change after
 * reading.
 */
package com.vallenix.android.business.moment.bean;

import com.vallenix.android.business.vip.data.MemberInfo;
import com.vallenix.android.common.data.BaseData;
import java.io.Serializable;

/**
 * A user as the community shows them: name, avatar, role and badges.
 */
public class UserInfo extends BaseData implements Serializable {
    /**
     * An int, as is UserRelation.targetId.
     */
    private int userId;
    private String displayName;
    private String portraitUrl;
    private int userRole;
    private boolean showVip;
    private boolean oneByOneTeacher;
    /**
     * An array that is null when the data has none, so check it before looking for a badge such as
     * AuthType 6.
     */
    private AuthType[] authTypes;
    private MemberInfo memberInfo;
    /**
     * A two-level int array passed through as read. Rows may differ in length, and the whole array
     * may be null.
     */
    private int[][] highlights;
    private ExtendInfo extendInfo;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public int getUserRole() {
        return userRole;
    }

    public boolean isShowVip() {
        return showVip;
    }

    public boolean isOneByOneTeacher() {
        return oneByOneTeacher;
    }

    public AuthType[] getAuthTypes() {
        return authTypes;
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public int[][] getHighlights() {
        return highlights;
    }

    public ExtendInfo getExtendInfo() {
        return extendInfo;
    }
}
