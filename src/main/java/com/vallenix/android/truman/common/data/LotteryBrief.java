package com.vallenix.android.truman.common.data;

/** A lottery started or ended in the room. */
public class LotteryBrief {
}
