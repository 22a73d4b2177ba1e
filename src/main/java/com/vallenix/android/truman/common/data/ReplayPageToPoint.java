/*
 * Pairs an npt value with a pageTo page number; MediaInfo keeps a list of these.
 */
package com.vallenix.android.truman.common.data;

public class ReplayPageToPoint {
    private int pageTo;
    private long npt;

    /**
     * Arguments come as npt first, then pageTo.
     */
    public ReplayPageToPoint(long relativeNpt, int pageTo) {
        this.npt = relativeNpt;
        this.pageTo = pageTo;
    }

    public long getNpt() {
        return npt;
    }

    public int getPageTo() {
        return pageTo;
    }
}
