// Stand-in for the instant-messaging SDK (no registry serves it): the value a call gives.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T value);
}
