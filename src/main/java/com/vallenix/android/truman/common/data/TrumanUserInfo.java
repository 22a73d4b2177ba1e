package com.vallenix.android.truman.common.data;

/** A user of a study room. */
public class TrumanUserInfo {
}
