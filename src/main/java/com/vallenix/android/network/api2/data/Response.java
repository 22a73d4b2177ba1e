package com.vallenix.android.network.api2.data;

import com.google.gson.JsonElement;

/** The envelope of an API answer: code 1 is success, data the payload, msg the server's message. */
public class Response {
    private int code;
    private String msg;
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getData() {
        return data;
    }
}
