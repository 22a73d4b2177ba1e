package com.dalrilor.bpen.common;

import android.content.Context;
import android.os.Build;

import java.nio.charset.StandardCharsets;

/**
 * The phone's model as the pen's device-info command carries it: its ASCII bytes in hex.
 */
public class DeviceInfo {
    public static String getInfo(Context context) {
        StringBuilder hex = new StringBuilder();
        for (byte b : String.valueOf(Build.MODEL).getBytes(StandardCharsets.US_ASCII)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
