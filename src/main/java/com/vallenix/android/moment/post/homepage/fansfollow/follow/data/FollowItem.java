/*
 * Holds one row of a follow list: the post count, the score used as the paging key, and the user's
 * info and relation as the server sends them.
 */
package com.vallenix.android.moment.post.homepage.fansfollow.follow.data;

import com.vallenix.android.business.moment.bean.UserInfo;
import com.vallenix.android.business.moment.bean.UserRelation;
import com.vallenix.android.common.data.BaseData;

public class FollowItem extends BaseData {
    private int postNum;
    private long score;
    private UserInfo userInfoRet;
    private UserRelation userRelationRet;

    public int getPostNum() {
        return postNum;
    }

    public long getScore() {
        return score;
    }

    public UserInfo getUserInfo() {
        return userInfoRet;
    }

    public UserRelation getUserRelation() {
        // Stamps the user's id onto the relation as its target on every call, so the relation
        // handed out names this user; nothing changes when either part is null.
        if (userRelationRet != null && userInfoRet != null) {
            userRelationRet.setTargetId(userInfoRet.getUserId());
        }
        return userRelationRet;
    }

    /**
     * Returns false when there is no relation; isFollow works the same way, and neither of them
     * sets the target id.
     */
    public boolean isFan() {
        return userRelationRet != null && userRelationRet.isFan();
    }

    public boolean isFollow() {
        return userRelationRet != null && userRelationRet.isFollow();
    }
}
