package com.vallenix.android.retrofit.observer;

import androidx.lifecycle.LifecycleOwner;

/**
 * Observes one call and hands its value to onSuccess; with a lifecycle owner the call is dropped
 * when the owner is destroyed.
 */
public abstract class BaseObserver<T> extends BaseApiObserver<T> {

    public BaseObserver() {
        super();
    }

    public BaseObserver(LifecycleOwner owner) {
        super(owner);
    }

    /** A failure that the user needn't see: the call was cancelled (its page left, or disposed). */
    public static boolean isIgnorable(int code, Throwable e) {
        return e instanceof java.util.concurrent.CancellationException
                || (e instanceof java.io.IOException && "Canceled".equals(e.getMessage()));
    }
}
