// Stand-in for the customer-service chat SDK (no registry serves it): its checked error.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
