package com.vallenix.android.retrofit.data;

import com.vallenix.android.common.data.BaseData;

/**
 * Answer of the question-bank APIs: a code, a message and the data.
 */
public class TiRsp<T> extends BaseData {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
