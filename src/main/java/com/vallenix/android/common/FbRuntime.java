package com.vallenix.android.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread of the app.
 */
public class FbRuntime {

    private static final FbRuntime instance = new FbRuntime();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static FbRuntime getInstance() {
        return instance;
    }

    /** Runs at once when already on the main thread, else posts to it. */
    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
