package com.vallenix.android.business.common.api;

import android.content.res.Configuration;

import com.blankj.utilcode.util.Utils;

/** Tells the device kind that the app reports: a pad has a large screen. */
public final class ApcIdManager {

    private ApcIdManager() {
    }

    public static boolean isPad() {
        int size = Utils.getApp().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
