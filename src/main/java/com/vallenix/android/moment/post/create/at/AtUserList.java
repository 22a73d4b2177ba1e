package com.vallenix.android.moment.post.create.at;

import com.vallenix.android.business.moment.bean.UserMainPageInfo;
import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * One page of users to @: the first part (recently @-ed users), then the second (followed users).
 */
public class AtUserList extends BaseData {
    private List<UserMainPageInfo> firstPartUsers;
    private List<UserMainPageInfo> secondPartUsers;

    public List<UserMainPageInfo> getFirstPartUsers() {
        return firstPartUsers;
    }

    public List<UserMainPageInfo> getSecondPartUsers() {
        return secondPartUsers;
    }
}
