package com.vallenix.android.retrofit.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;

/**
 * Observes one API call: onSuccess with the value, onFailed with an error code and the cause, then
 * onFinish. With a lifecycle owner the call is dropped when the owner is destroyed.
 */
public abstract class BaseApiObserver<T> implements Observer<T> {
    /** The code of a failure that came with no answer from the server (network, parse). */
    public static final int ERROR_NETWORK = -1;

    private final LifecycleOwner owner;
    private Disposable disposable;
    private LifecycleEventObserver lifecycleObserver;

    public BaseApiObserver() {
        this(null);
    }

    public BaseApiObserver(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (owner != null) {
            lifecycleObserver = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    d.dispose();
                }
            };
            owner.getLifecycle().addObserver(lifecycleObserver);
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        removeLifecycleObserver();
        onFailed(ERROR_NETWORK, e);
        onFinish();
    }

    @Override
    public void onComplete() {
        removeLifecycleObserver();
        onFinish();
    }

    private void removeLifecycleObserver() {
        if (owner != null && lifecycleObserver != null) {
            owner.getLifecycle().removeObserver(lifecycleObserver);
            lifecycleObserver = null;
        }
    }

    public void onSuccess(T data) {
        onResult(data);
    }

    /** The same as onSuccess, for the callers that name it so. */
    public void onResult(T data) {
        handleSuccess(data);
    }

    /** The same as onSuccess, for the callers that name it so. */
    public void handleSuccess(T data) {
    }

    public void onFailed(int code, Throwable e) {
        onFailure(code, e);
    }

    /** The same as onFailed, for the callers that name it so. */
    public void onFailure(int code, Throwable e) {
        handleFailure(code, e);
    }

    /** The same as onFailed, for the callers that name it so. */
    public void handleFailure(int code, Throwable e) {
    }

    public void onFinish() {
    }

    public boolean isDisposed() {
        return disposable != null && disposable.isDisposed();
    }

    /** Whether the call failed because the server's certificate was not accepted. */
    public static boolean isCertificateNotValid(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof SSLHandshakeException || t instanceof CertificateException) {
                return true;
            }
        }
        return false;
    }
}
