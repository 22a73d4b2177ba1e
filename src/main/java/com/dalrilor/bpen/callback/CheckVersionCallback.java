package com.dalrilor.bpen.callback;

public interface CheckVersionCallback {
    /** code 1: a firmware for the pen was found, with its version and download url. */
    void callback(int code, String newestVersion, String downloadUrl);

    void onError(int code, String msg);
}
