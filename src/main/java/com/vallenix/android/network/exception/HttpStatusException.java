package com.vallenix.android.network.exception;

import okhttp3.Response;

/** A server answered with an HTTP status other than success. */
public class HttpStatusException extends ApiException {

    public final int statusCode;
    public final transient Response response;

    public HttpStatusException(int statusCode, Response response) {
        super("HTTP " + statusCode);
        this.statusCode = statusCode;
        this.response = response;
    }
}
