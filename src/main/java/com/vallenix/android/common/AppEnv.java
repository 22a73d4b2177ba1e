/*
 * Holds one shared instance. Its context is the application context, read from the utility library
 * on each call.
 */
package com.vallenix.android.common;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/** The app's environment: its application context. */
public class AppEnv {
    private static final AppEnv INSTANCE = new AppEnv();

    public static AppEnv getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return Utils.getApp();
    }
}
