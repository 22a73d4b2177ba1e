/*
 * Holds the follow state between the current user and targetId as two independent flags, so both
 * can be true at once. All three fields have setters, which lets a follow or unfollow update the
 * object in place without reading it again.
 */
package com.vallenix.android.business.moment.bean;

import com.vallenix.android.common.data.BaseData;
import java.io.Serializable;

/**
 * How the current user and another one follow each other.
 */
public class UserRelation extends BaseData implements Serializable {
    private boolean fan;
    private boolean follow;
    private int targetId;

    public boolean isFan() {
        return fan;
    }

    public void setFan(boolean fan) {
        this.fan = fan;
    }

    public boolean isFollow() {
        return follow;
    }

    /**
     * Changes only follow. fan is left as it was, because the other side's follow doesn't change
     * when this user follows.
     */
    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }
}
