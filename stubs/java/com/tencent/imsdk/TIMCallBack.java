// Stand-in for the instant-messaging SDK (no registry serves it): the end of a call.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
