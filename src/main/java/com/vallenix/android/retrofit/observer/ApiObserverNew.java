package com.vallenix.android.retrofit.observer;

import androidx.lifecycle.LifecycleOwner;

import unnamed.MessageObserver;

/**
 * An API observer whose failure carries only the cause: onSuccess with the value, or onFailed,
 * then onFinish.
 */
public abstract class ApiObserverNew<T> extends BaseApiObserver<T> implements MessageObserver<T> {
    public ApiObserverNew() {
        super();
    }

    public ApiObserverNew(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void onFailed(int code, Throwable e) {
        onFailed(e);
    }

    public void onFailed(Throwable e) {
        onFailure(e);
    }

    /** The same as onFailed(Throwable), for the callers that name it so. */
    public void onFailure(Throwable e) {
    }
}
