package com.vallenix.android.network.exception;

/** A request stopped before it got an answer: it was cancelled or the connection failed. */
public class RequestAbortedException extends Exception {
    public RequestAbortedException(String message, Throwable cause) {
        super(message, cause);
    }
}
