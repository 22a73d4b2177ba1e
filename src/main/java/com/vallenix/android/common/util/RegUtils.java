/*
 * Classifies a login name as email, mobile or invalid by matching the whole string against each
 * pattern. Email is tried first, and null counts as invalid.
 */
package com.vallenix.android.common.util;

import java.util.regex.Pattern;

/**
 * Tells what kind of account a login name is.
 */
public class RegUtils {
    public enum AccountType {
        EMAIL, MOBILE, INVALID
    }

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * A 1 followed by exactly ten more digits, eleven in all; a leading plus sign or any spaces
     * fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static AccountType getAccountType(String account) {
        if (isEmail(account)) {
            return AccountType.EMAIL;
        }
        return isMobile(account) ? AccountType.MOBILE : AccountType.INVALID;
    }
}
