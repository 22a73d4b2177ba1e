package com.vallenix.android.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.Utils;

/**
 * The running app: its context, its main thread and its in-app broadcasts.
 */
public class AppRuntime {
    private static final AppRuntime instance = new AppRuntime();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AppRuntime getInstance() {
        return instance;
    }

    public Context getContext() {
        return Utils.getApp();
    }

    /** Runs the work on the main thread, after what is queued there. */
    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void sendBroadcast(String action) {
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(action));
    }
}
