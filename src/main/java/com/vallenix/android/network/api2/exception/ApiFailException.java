package com.vallenix.android.network.api2.exception;

import com.vallenix.android.network.api2.data.Response;
import com.vallenix.android.network.exception.ApiException;

/** The server answered with a code other than success; the answer is kept. */
public class ApiFailException extends ApiException {
    public final Response response;

    public ApiFailException(Response response) {
        super("api failed, code " + response.getCode() + ": " + response.getMsg());
        this.response = response;
    }

    public String getMsg() {
        return response.getMsg();
    }
}
