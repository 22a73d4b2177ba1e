/*
 * Holds a group-buy rule: a time window, group-size bounds and a minimum fee. Its status is worked
 * out from the current clock against startTime and endTime on every getStatus call and is never
 * stored, so the same rule can report a different status later.
 */
package com.vallenix.android.business.ke.data;

public class GrouponRule extends com.vallenix.android.common.data.BaseData {
    public static final int GROUPON_STATUS_AVAILABLE = 1;
    public static final int GROUPON_STATUS_PREPARED = 2;
    public static final int GROUPON_STATUS_EXPIRED = 3;

    private long id;
    private long startTime;
    private long endTime;
    private int minGroupCount;
    private int maxGroupCount;
    private float minGroupPayFee;

    public long getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public int getMaxGroupCount() {
        return maxGroupCount;
    }

    public int getMinGroupCount() {
        return minGroupCount;
    }

    public float getMinGroupPayFee() {
        return minGroupPayFee;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * The start is inclusive and the end exclusive. With startTime 1000 and endTime 2000, now 999
     * gives PREPARED, now 1000 through 1999 gives AVAILABLE, and now 2000 gives EXPIRED. If
     * endTime is not after startTime, AVAILABLE never comes up.
     */
    public int getStatus() {
        long now = System.currentTimeMillis();
        if (now < startTime) {
            return GROUPON_STATUS_PREPARED;
        }
        if (now < endTime) {
            return GROUPON_STATUS_AVAILABLE;
        }
        return GROUPON_STATUS_EXPIRED;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMaxGroupCount(int maxGroupCount) {
        this.maxGroupCount = maxGroupCount;
    }

    public void setMinGroupCount(int minGroupCount) {
        this.minGroupCount = minGroupCount;
    }

    public void setMinGroupPayFee(float minGroupPayFee) {
        this.minGroupPayFee = minGroupPayFee;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
