package com.vallenix.android.retrofit.observer;

import androidx.lifecycle.LifecycleOwner;

import retrofit2.HttpException;
import retrofit2.Response;
import unnamed.MessageObserver;

/**
 * An API observer whose failure carries only the cause: onSuccess with the value, or onFailed,
 * then onFinish. An HTTP answer that isn't a success goes to onError as its HttpException.
 */
public abstract class ApiObserverNew<T> extends BaseApiObserver<T> implements MessageObserver<T> {
    public ApiObserverNew() {
        super();
    }

    public ApiObserverNew(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void onNext(T t) {
        if (t instanceof Response && !((Response<?>) t).isSuccessful()) {
            onError(new HttpException((Response<?>) t));
        } else {
            super.onNext(t);
        }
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
