package com.vallenix.android.im.loader;

/** A load that found nothing where something was expected. */
public class EmptyDataException extends Exception {

    public EmptyDataException(String message) {
        super(message);
    }
}
