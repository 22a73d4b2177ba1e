/*
 * Snapshots the running device's brand, model, Android release and API level from Build into a new
 * PhoneInfo on each call to build.
 */
package com.vallenix.android.common.data;

import android.os.Build;

/**
 * The device a report is sent from.
 */
public class PhoneInfo extends BaseData {
    public String brand;
    public String model;
    public String osVersion;
    public int sdkInt;

    public static PhoneInfo build() {
        PhoneInfo info = new PhoneInfo();
        info.brand = Build.BRAND;
        info.model = Build.MODEL;
        info.osVersion = Build.VERSION.RELEASE;
        info.sdkInt = Build.VERSION.SDK_INT;
        return info;
    }
}
