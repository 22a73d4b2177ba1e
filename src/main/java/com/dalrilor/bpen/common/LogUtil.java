/*
 * Turns a byte array into an uppercase hex string, two characters per byte, kept in a local
 * variable; the simpleName overload does the same work.
 */
package com.dalrilor.bpen.common;

public class LogUtil {
    public static void printHexString(byte[] b,String simpleName) {
        String allString="";
        for (int i = 0; i < b.length; i++) {
            // Masking gives 0 to 255: byte -1 becomes "ff", then "FF", and 10 becomes "a", which
            // is padded to "0A".
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            allString = allString +hex.toUpperCase();
        }
    }
    public static void printHexString(byte[] b) {
        String allString="";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            allString = allString +hex.toUpperCase();
        }
    }
}
