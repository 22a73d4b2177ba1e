package com.vallenix.android.retrofit.data;

import com.vallenix.android.common.data.BaseData;

/**
 * The API's answer: code 1 means success, msg tells why not, data is the payload.
 */
public class BaseRsp<T> extends BaseData {
    private int code;
    private String msg;
    private T data;
    /** For a page of a list: how many items the whole list holds. */
    private int total;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTotal() {
        return total;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /** The data of a successful answer; a failed one throws with the server's message. */
    public T getDataWhenSuccess() throws com.vallenix.android.network.exception.ApiException {
        if (!isSuccess()) {
            throw new com.vallenix.android.network.exception.ApiException(msg);
        }
        return data;
    }

    public boolean isSuccess() {
        return code == 1;
    }
}
