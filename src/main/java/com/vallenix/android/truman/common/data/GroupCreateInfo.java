package com.vallenix.android.truman.common.data;

/** A discussion group was opened in the room. */
public class GroupCreateInfo {
}
