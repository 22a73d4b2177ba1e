package com.dalrilor.bpen.httputil;

import com.google.gson.JsonObject;

public interface PostCallback {
    void onSuccess(JsonObject result);

    /** Gets the request that failed. */
    void onError(JsonObject request);
}
