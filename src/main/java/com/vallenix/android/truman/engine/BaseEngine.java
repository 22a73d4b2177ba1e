/*
 * Base for the native engines. It holds the CallbackHandler, forwards listener add and remove
 * calls to it, and reads room info through it. It also runs a one-time shutdown: release() first
 * releases the handler, then calls the subclass's dispose(), and only then sets the released flag.
 * Subclasses supply dispose, invokeAsync and the output-level query.
 */
package com.vallenix.android.truman.engine;

import com.vallenix.android.truman.common.data.RoomInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseEngine {

    /**
     * 音量等级上限
     */
    public static int SPEECH_LEVEL_MAX = 10;

    /**
     * 寄宿的 callbackHandler
     */
    public CallbackHandler callbackHandler;

    /**
     * AtomicBoolean so that isRelease() can be read from any thread without taking the lock held
     * by release().
     */
    public final AtomicBoolean release = new AtomicBoolean(false);

    /**
     * engine回调
     *
     * @param callback 回调函数
     */
    public void setCallback(CallbackHandler callback) {
        this.callbackHandler = callback;
    }

    public void addCallbackListener(CallbackListener listener) {
        if (this.callbackHandler != null) {
            this.callbackHandler.addCallbackListener(listener);
        }
    }

    public CallbackHandler getCallbackHandler() {
        return callbackHandler;
    }

    /**
     * Needs setCallback to have been called with a non-null handler; otherwise this dereference
     * fails.
     */
    public RoomInfo getRoomInfo() {
        return callbackHandler.getRoomInfo();
    }

    /**
     * 资源释放
     */
    public abstract void dispose();

    public abstract void invokeAsync(long delay);

    /**
     * 获得音频输出音量
     *
     * @param channel channel
     * @return 音量等级
     */
    public abstract int getSpeechOutputLevel(int channel);

    public boolean isRelease() {
        return release.get();
    }

    /**
     * synchronized plus the flag turn repeat calls into no-ops. Because the flag is set after
     * dispose(), isRelease() still returns false while dispose runs.
     */
    public synchronized void release() {
        if (release.get()) {
            return;
        }
        if (callbackHandler != null) {
            callbackHandler.release();
        }
        dispose();
        release.set(true);
    }

    public void removeCallbackListener(CallbackListener listener) {
        if (callbackHandler != null) {
            callbackHandler.removeCallbackListener(listener);
        }
    }
}
