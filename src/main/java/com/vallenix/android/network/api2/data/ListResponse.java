package com.vallenix.android.network.api2.data;

import java.util.List;

/** An API answer whose payload is a list under "datas"; code 1 is success. */
public class ListResponse<T> {
    private int code;
    private String msg;
    private List<T> datas;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getDatas() {
        return datas;
    }
}
