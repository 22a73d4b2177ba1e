/*
 * Checked exception that carries an integer error code; the one-argument constructor builds the
 * message as "errCode:" plus the code, so code 5 gives "errCode:5".
 */
package com.vallenix.android.kefu;

public class CauseException extends Exception {

    private final int errCode;

    public CauseException(int errCode) {
        this(errCode, "errCode:" + errCode);
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMessage() {
        return getMessage();
    }

    public CauseException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }
}
