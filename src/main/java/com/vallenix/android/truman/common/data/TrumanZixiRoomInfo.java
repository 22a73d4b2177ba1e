package com.vallenix.android.truman.common.data;

/** A study room's state, sent when its exercise starts. */
public class TrumanZixiRoomInfo {

    /** The exercise sheet the room works on. */
    public static class SheetInfo {
    }
}
