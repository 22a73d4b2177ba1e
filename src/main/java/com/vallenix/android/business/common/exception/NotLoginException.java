package com.vallenix.android.business.common.exception;

/**
 * Thrown when a request needs the user to be logged in and nobody is.
 */
public class NotLoginException extends RuntimeException {

    public NotLoginException() {
        super("not login");
    }
}
