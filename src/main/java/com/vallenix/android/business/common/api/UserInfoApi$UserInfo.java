/*
 * Plain data object holding a user's profile fields; of these, only the picture name can be read
 * through a getter.
 */
package com.vallenix.android.business.common.api;

import com.vallenix.android.common.data.BaseData;

public class UserInfoApi$UserInfo extends BaseData {
    private long createdTime;
    private String email;
    private String identity;
    private String nickName;
    private String phone;
    private int userId;
    private String picName;
    private String headUrl;

    public String getPicName() {
        return picName;
    }
}
