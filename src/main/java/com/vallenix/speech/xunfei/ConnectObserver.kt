/*
 * Observer that turns a successful result into a Boolean connection flag and passes it to
 * onConnectResult.
 */
package com.vallenix.speech.xunfei

import com.vallenix.android.retrofit.observer.BaseObserver

class ConnectObserver : BaseObserver<Any?>() {
    override fun onSuccess(data: Any?) {
        // The cast throws if data is null or not a Boolean.
        onConnectResult(data as Boolean)
    }

    open fun onConnectResult(isConnected: Boolean) {

    }

    override fun onFailed(code: Int, cause: Throwable) {
        super.onFailed(code, cause)
        throw NullPointerException()
    }
}
