// Stand-in for the customer-service chat SDK (no registry serves it): the value a call gives.
package com.hyphenate.helpdesk.callback;

public interface ValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String error);
}
