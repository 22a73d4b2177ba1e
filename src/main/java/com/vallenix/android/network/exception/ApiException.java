package com.vallenix.android.network.exception;

/** A request of the app's API failed: it was refused, answered with an error or couldn't be read. */
public class ApiException extends Exception {
    public ApiException() {
    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
