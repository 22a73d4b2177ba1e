/*
 * Standalone helpers: a raw level scaled from 0 upward, float parsing that turns null or any text
 * CheckUtil.strIsPositiveFloat rejects into 0, hex decoding, and random lowercase-alphanumeric
 * strings.
 */
package com.dalrilor.bpen.common;

import java.util.Random;

public class ValueUtil {

    /**
     * 将原始值映射到 0~1，小于 31 时返回 0
     */
    public static float getNormalizedLevel(int rawLevel) {
        // 31 maps to 0, 143 to 0.5 and 255 to 1. Only the low end is clamped, so values above 255
        // exceed 1.
        float normalized = (rawLevel - 31.0f) / 224.0f;
        return normalized < 0.0f ? 0.0f : normalized;
    }

    /**
     * 安全字符串转 float，失败返回 0
     */
    public static float parseFloatOrZero(Object objstr) {
        if (objstr == null) {
            return 0;
        } else if (!CheckUtil.strIsPositiveFloat(objstr.toString())) {
            return 0;
        } else {
            return Float.valueOf(objstr.toString());
        }
    }

    /**
     * 保留指定倍数精度的 float，四舍五入
     */
    public static float parseRoundedFloat(Object objstr, float roundNum) {
        if (objstr == null || !CheckUtil.strIsPositiveFloat(objstr.toString())) {
            return 0;
        }
        // With roundNum 10, "2.46" becomes round(24.6) = 25, then 2.5; a roundNum of 0 gives NaN.
        return Math.round(Float.valueOf(objstr.toString()) * roundNum) / roundNum;
    }

    /**
     * 将 hex 字符串转换为字节数组
     */
    public static byte[] hexToBytes(String inHex) {
        inHex = inHex.toLowerCase();
        byte[] result = new byte[inHex.length() / 2];
        char[] hexChars = inHex.toCharArray();
        // Two hex characters per byte, high digit first: "0aff" gives {10, -1}, and an odd
        // trailing character is ignored.
        for (int i = 0, j = 0; i < result.length; i++) {
            int c = Character.digit(hexChars[j++], 16) & 0xff;
            result[i] = (byte) (0xff & (c << 4 | Character.digit(hexChars[j++], 16) & 0xff));
        }
        return result;
    }

    /**
     * 生成指定长度的随机小写字母+数字字符串
     */
    public static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        // Zero or negative length gives "".
        for (int i = 0; i < length; i++) {
            sb.append(str.charAt(random.nextInt(36)));
        }
        return sb.toString();
    }

}
