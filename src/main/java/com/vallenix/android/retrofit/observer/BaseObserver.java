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

    /** Whether a failure needs nothing more from its caller: a cancelled call. */
    public static boolean handleError(int code, Throwable e) {
        return isIgnorable(code, e);
    }

    /** Tells the user of a failure: the server's message, else the given one; not for a cancelled call. */
    public static void toastError(int code, Throwable e, String defaultMessage) {
        if (isIgnorable(code, e)) {
            return;
        }
        String message = e instanceof com.vallenix.android.retrofit.exception.ApiRspContentException
                ? ((com.vallenix.android.retrofit.exception.ApiRspContentException) e).message : null;
        com.blankj.utilcode.util.ToastUtils.showShort(message != null && !message.isEmpty() ? message : defaultMessage);
    }
}
