package com.vallenix.android.home.setting.data;

import com.vallenix.android.common.data.BaseData;

/** The profile header row: the account's name and avatar, with the avatar's status. */
public class ProfileMeHeaderData extends BaseData {
    public final String nickName;
    public final String avatarUrl;
    public final int status;
    public final String desc;

    public ProfileMeHeaderData(String nickName, String avatarUrl, int status, String desc) {
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
        this.status = status;
        this.desc = desc;
    }
}
