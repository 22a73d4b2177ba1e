package com.vallenix.android.retrofit.observer;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.network.exception.ApiException;

import unnamed.Tracker;

/**
 * An API observer of a plain value.
 */
public abstract class ApiObserver<T> extends BaseApiObserver<T> {
    public ApiObserver() {
    }

    public ApiObserver(LifecycleOwner owner) {
        super(owner);
    }

    /** Every failure, as an ApiException. */
    @Override
    public void onFailed(int code, Throwable e) {
        super.onFailed(code, e);
        onFailed(e instanceof ApiException ? (ApiException) e : new ApiException(String.valueOf(e), e));
    }

    public void onFailed(ApiException e) {
    }

    /** Reports a request that the server answered with an HTTP error. */
    public static void reportHttpError(String url, int code) {
        Tracker.create().put("url", url).put("code", code).track("fb_http_error");
    }
}
