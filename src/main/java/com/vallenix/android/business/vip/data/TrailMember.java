package com.vallenix.android.business.vip.data;

import com.vallenix.android.common.data.BaseData;

import java.io.Serializable;

/**
 * A free trial of a membership: its member type, how long it lasts and whether it can still be
 * drawn.
 */
public class TrailMember extends BaseData implements Serializable {
    private int id;
    private int memberType;
    /** Days of membership the trial gives. */
    public int period;
    private boolean canDraw;

    public int getId() {
        return id;
    }

    public int getMemberType() {
        return memberType;
    }

    public int getPeriod() {
        return period;
    }

    public boolean canDraw() {
        return canDraw;
    }

    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }
}
