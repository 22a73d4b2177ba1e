package com.vallenix.android.truman.common.data;

/** A room activity (a red packet handed out) started or ended in the room. */
public class LotteryBrief {
    public long id;
}
