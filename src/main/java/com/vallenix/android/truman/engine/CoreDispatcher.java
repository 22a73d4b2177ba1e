/*
 * Moves engine work onto the Android main thread: runAsync posts a task to a main-looper Handler,
 * and that task calls the engine's invokeAsync with the given delay.
 */
package com.vallenix.android.truman.engine;

import android.os.Handler;
import android.os.Looper;

public class CoreDispatcher {

    private final Handler uiHandler;
    private final BaseEngine engine;

    public CoreDispatcher(BaseEngine engine) {
        this.engine = engine;
        this.uiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 在主线程回调引擎，引擎已释放时忽略
     */
    public void runAsync(long delay) {
        // Release is checked when the task runs, not when it is posted, so tasks queued before
        // release() are dropped.
        uiHandler.post(() -> {
            if (engine.isRelease()) {
                return;
            }
            engine.invokeAsync(delay);
        });
    }
}
