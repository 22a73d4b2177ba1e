package com.vallenix.android.network.exception;

/**
 * JSON that could not be read into the type asked for.
 */
public class JsonException extends RuntimeException {

    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
