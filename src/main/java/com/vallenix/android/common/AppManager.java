package com.vallenix.android.common;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.Utils;

import unnamed.Router;

/**
 * App-wide steps: leaving the login flow for the home page, and local broadcasts.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();

    public static AppManager getInstance() {
        return instance;
    }

    /** Login is done: the home page opens as the only page of a new task. */
    public void finishLogin(Activity activity) {
        Router.getInstance().navigateWithFlags(activity, "/home", 0,
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.finish();
    }

    /** The home page opens as the only page of a new task. */
    public void navigateHome(Activity activity) {
        Router.getInstance().navigateWithFlags(activity, "/home", 0,
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    public void sendBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(intent);
    }

    public void sendLocalBroadcast(String action) {
        LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(new Intent(action));
    }
}
