/*
 * Pairs a UserInfo with the fan and post counts of that user's home page. The counts have no
 * setters and read 0 when the data leaves them out.
 */
package com.vallenix.android.business.moment.bean;

import com.vallenix.android.common.data.BaseData;
import java.io.Serializable;

/**
 * A user with the counters of their home page.
 */
public class UserMainPageInfo extends BaseData implements Serializable {
    private UserInfo userInfo;
    private int fanNum;
    private int postNum;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getFanNum() {
        return fanNum;
    }

    public int getPostNum() {
        return postNum;
    }
}
