package com.vallenix.android.common;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/** The application's context, for code that has none at hand. */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return Utils.getApp();
    }
}
