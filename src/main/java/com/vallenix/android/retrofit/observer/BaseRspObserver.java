/*
 * Unwraps BaseRsp answers by handing every Observer event to an inner BaseApiObserver, which holds
 * the subscription and, when an owner is given, the lifecycle hook. The inner observer's callbacks
 * are routed back to this class's onSuccess, onFailed and onFinish.
 */
package com.vallenix.android.retrofit.observer;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observes a call that answers a BaseRsp: a successful answer hands its data to onSuccess; a
 * refused one calls onFailed with its code and message; a failed call calls onFailed with
 * BaseApiObserver.ERROR_NETWORK.
 */
public abstract class BaseRspObserver<T> implements Observer<BaseRsp<T>> {

    private final BaseApiObserver<BaseRsp<T>> observer;

    public BaseRspObserver() {
        // Without an owner the call is not disposed when a page is destroyed.
        this(null);
    }

    public BaseRspObserver(LifecycleOwner owner) {
        observer = new BaseApiObserver<BaseRsp<T>>(owner) {
            @Override
            public void onSuccess(BaseRsp<T> rsp) {
                // A code other than 1, for example 0 with msg "busy", becomes onFailed(0,
                // IllegalStateException("busy")); onFinish still follows when the stream
                // completes.
                if (rsp.isSuccess()) {
                    BaseRspObserver.this.onSuccess(rsp.getData());
                } else {
                    BaseRspObserver.this.onFailed(rsp.getCode(), new IllegalStateException(rsp.getMsg()));
                }
            }

            @Override
            public void onFailed(int code, Throwable e) {
                // Network and parse errors arrive here with BaseApiObserver.ERROR_NETWORK as the
                // code.
                BaseRspObserver.this.onFailed(code, e);
            }

            @Override
            public void onFinish() {
                BaseRspObserver.this.onFinish();
            }
        };
    }

    @Override
    public void onSubscribe(Disposable d) {
        observer.onSubscribe(d);
    }

    @Override
    public void onNext(BaseRsp<T> rsp) {
        observer.onNext(rsp);
    }

    @Override
    public void onError(Throwable e) {
        observer.onError(e);
    }

    @Override
    public void onComplete() {
        observer.onComplete();
    }

    public abstract void onSuccess(T data);

    public void onFailed(int code, Throwable e) {
    }

    public void onFinish() {
    }
}
