package com.vallenix.android.truman.common.data;

/** A discussion group was closed. */
public class GroupDissolutionInfo {
}
