package com.vallenix.android.retrofit.exception;

/** A request that the app refuses by its own rules (no network, a lesson not started), with the message to show. */
public class LogicErrorException extends Exception {

    public LogicErrorException(String message) {
        super(message);
    }
}
