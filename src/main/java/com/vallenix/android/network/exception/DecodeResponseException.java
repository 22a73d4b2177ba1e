package com.vallenix.android.network.exception;

/** An answer came but its content couldn't be read as the request's result. */
public class DecodeResponseException extends ApiException {
    public DecodeResponseException(String message) {
        super(message);
    }

    public DecodeResponseException(String message, Throwable cause) {
        super(message, cause);
    }
}
