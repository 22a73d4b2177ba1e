package com.dalrilor.bpen.common;

import java.nio.charset.StandardCharsets;

/**
 * Byte helpers for the pen's packets. Multi-byte fields are little-endian, as in the point records.
 */
public class ByteUtil {

    /** The link to the pen carries packets as they are: a received packet is the pen's message. */
    public static byte[] decodeReceived(String address, byte[] data) {
        return data.clone();
    }

    /** A message for the pen goes out unchanged. */
    public static byte[] encodeForSend(String address, byte[] data) {
        return data.clone();
    }

    public static int toUnsigned(byte b) {
        return b & 0xff;
    }

    public static int toInt(byte b) {
        return b & 0xff;
    }

    public static byte intToByte(int value) {
        return (byte) value;
    }

    /** Eight bytes, least significant first. */
    public static byte[] longToBytes(long value) {
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) {
            bytes[i] = (byte) (value >>> (8 * i));
        }
        return bytes;
    }

    public static long swapEndian(long value) {
        return Long.reverseBytes(value);
    }

    /** Unsigned little-endian value of length bytes from offset. */
    public static int readInt(byte[] data, int offset, int length) {
        int value = 0;
        for (int i = length - 1; i >= 0; i--) {
            value = (value << 8) | (data[offset + i] & 0xff);
        }
        return value;
    }

    /** Signed little-endian 16-bit value (length is 2). */
    public static int readShort(byte[] data, int offset, int length) {
        return (short) readInt(data, offset, length);
    }

    /** The percentage that byte 2 of a progress reply carries. */
    public static int readPercentage(byte[] data) {
        return data.length > 2 ? data[2] & 0xff : 0;
    }

    /** The text of length bytes from offset, without trailing zero bytes. */
    public static String bytesToString(byte[] data, int offset, int length) {
        int end = Math.min(data.length, offset + Math.max(0, length));
        while (end > offset && data[end - 1] == 0) {
            end--;
        }
        return offset >= end ? "" : new String(data, offset, end - offset, StandardCharsets.US_ASCII);
    }

    /** "0A1b" gives {0x0a, 0x1b}; an odd last digit is dropped. */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** Copies src into dest from offset on, as far as dest reaches. */
    public static void copyBytes(byte[] dest, byte[] src, int offset) {
        System.arraycopy(src, 0, dest, offset, Math.max(0, Math.min(src.length, dest.length - offset)));
    }

    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X ", b & 0xff));
        }
        return sb.toString().trim();
    }
}
