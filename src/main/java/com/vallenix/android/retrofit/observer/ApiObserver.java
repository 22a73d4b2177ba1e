package com.vallenix.android.retrofit.observer;

import androidx.lifecycle.LifecycleOwner;

/**
 * An API observer of a plain value.
 */
public abstract class ApiObserver<T> extends BaseApiObserver<T> {
    public ApiObserver() {
    }

    public ApiObserver(LifecycleOwner owner) {
        super(owner);
    }
}
