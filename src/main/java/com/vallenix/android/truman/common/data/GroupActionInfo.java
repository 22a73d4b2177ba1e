package com.vallenix.android.truman.common.data;

/** A student joined or left a discussion group. */
public class GroupActionInfo {
}
