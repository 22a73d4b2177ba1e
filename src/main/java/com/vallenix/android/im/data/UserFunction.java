/*
 * Wraps the list of feature codes granted to a user and answers, one feature at a time, whether
 * its ROLE_* code appears in that list; the checks are independent, so any mix of the three
 * features can be on.
 */
package com.vallenix.android.im.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

import unnamed.CollectionUtils;

/**
 * 用户功能配置
 */
public class UserFunction extends BaseData {
    public static final int ROLE_PHRASE = 1;//常用语
    public static final int ROLE_PROFILE = 2;//个人信息
    public static final int ROLE_PHONE = 3; //电话按钮

    private List<Integer> userFunctions;

    public List<Integer> getUserFunctions() {
        return userFunctions;
    }

    public boolean isSupportPhone(){
        // contains is only reached after CollectionUtils.isEmpty reports a non-empty list; with
        // codes [1, 3] this returns true and isSupportPhrase returns true, while isSupportProfile
        // returns false.
        return !CollectionUtils.isEmpty(userFunctions) && userFunctions.contains(ROLE_PHONE);
    }

    public boolean isSupportPhrase(){
        return !CollectionUtils.isEmpty(userFunctions) && userFunctions.contains(ROLE_PHRASE);
    }

    public boolean isSupportProfile(){
        return !CollectionUtils.isEmpty(userFunctions) && userFunctions.contains(ROLE_PROFILE);
    }
}
