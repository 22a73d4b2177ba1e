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
}
