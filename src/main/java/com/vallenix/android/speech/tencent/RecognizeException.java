package com.vallenix.android.speech.tencent;

/** The speech service refused a sentence: its error code and message. */
public class RecognizeException extends Exception {

    public final String code;

    public RecognizeException(String code, String message) {
        super(message);
        this.code = code;
    }
}
