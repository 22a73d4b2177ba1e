package com.vallenix.speech.xunfei

import com.vallenix.android.retrofit.observer.BaseObserver

class ConnectObserver : BaseObserver() {
    /**
     * The data must be a non-null Boolean; anything else throws at the cast.
     */
    override fun h(data: Any?) {
        onConnectResult(data as Boolean)
    }

    open fun onConnectResult(isConnected: Boolean) {

    }

    override fun g(code: Int, cause: Throwable) {
        super.g(code, cause)
        throw NullPointerException()
    }
}
