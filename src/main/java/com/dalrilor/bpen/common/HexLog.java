/*
 * Writes packets to the debug log as space-separated uppercase hex after an optional tag, and
 * skips null arrays.
 */
package com.dalrilor.bpen.common;

import android.util.Log;

/**
 * Logs packets in hex.
 */
public class HexLog {
    private static final String TAG = "bpen";

    public static void print(byte[] data) {
        printWithTag(data, "");
    }

    public static void printWithTag(byte[] data, String tag) {
        if (data != null) {
            Log.d(TAG, tag + ByteUtil.toHex(data));
        }
    }
}
