package com.vallenix.android.common;

import android.content.Context;
import android.util.Log;

/**
 * Holds the application's context from the app's start on, and logs the start-up events.
 */
public class TinkerManager {

    private static final TinkerManager instance = new TinkerManager();

    private Context context;

    public static TinkerManager getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void logEvent(String event) {
        Log.i("TinkerManager", event);
    }
}
