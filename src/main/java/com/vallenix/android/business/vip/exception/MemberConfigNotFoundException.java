package com.vallenix.android.business.vip.exception;

/**
 * The server describes no member type of the one asked for.
 */
public class MemberConfigNotFoundException extends Exception {
    public MemberConfigNotFoundException(int memberType) {
        super("no member config of type " + memberType);
    }
}
