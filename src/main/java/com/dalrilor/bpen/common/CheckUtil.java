/*
 * String and identifier checks with no state of their own. checkBlename tests a scanned name
 * against the name fragments in Constants, and isOtaUUid tests against one fixed UUID. The str*
 * methods decide number formats by regular expression, and each first returns false for null or
 * empty input through strIsNull. The float checks call the integer checks first, so integers are
 * treated differently by the positive and the negative float checks.
 */
package com.dalrilor.bpen.common;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckUtil {


    /**
     * 判断是否为笔的蓝牙名称
     */
    public static boolean checkBlename(final String name) {
        // Uses contains, so a fragment matches anywhere in the name: "XB2-01" and "MyUB" both
        // pass.
        if (null == name) {
            return false;
        }
        return name.contains(Constants.BLUE_NAME)
                || name.contains(Constants.BLUE_NAME1)
                || name.contains(Constants.BLUE_NAME2)
                || name.contains(Constants.BLUE_NAME3)
                || name.contains(Constants.DFU_BLUE_NAME)
                || name.contains(Constants.DFU_BLUE5_NAME);

    }

    public static boolean isOtaUUid(UUID uuid) {
        // A null uuid throws NullPointerException; compareTo returning 0 means the two UUIDs are
        // equal.
        return uuid.compareTo(UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12")) == 0;
    }

    /**
     * 判断是否为整数
     *
     * @param str 传入的字符串
     * @return 是整数返回true, 否则返回false
     */
    public static boolean strIsInteger(String str) {
        if (strIsNull(str))
            return false;

        // Rejects leading zeros: "12", "-3" and "+0" match, but "007" does not.
        Pattern pattern = Pattern.compile("((-|\\+)?[1-9]\\d*)|((-|\\+)?0)"); // 判断是否为整数
        return pattern.matcher(str).matches();
    }

    /**
     * 判断是否是空字符串
     *
     * @param str 传入的字符串
     * @return 是空字符串返回true, 否则返回false
     */
    public static boolean strIsNull(String str) {
        return str == null || "".equals(str);
    }

    /**
     * 判断是否是负浮点数
     *
     * @param str 传入的字符串
     * @return 是负浮点数返回true, 否则返回false
     */
    public static boolean strIsNegativeFloat(String str) {
        if (strIsNull(str))
            return false;

        // "-5" is rejected here; the pattern below also needs a dot, so it would fail there too.
        if (strIsPositiveInteger(str) || strIsNegativeInteger(str))
            return false;

        // The fraction may be empty, but a zero whole part needs a nonzero fraction digit: "-1."
        // and "-0.5" match, while "-0.0" does not.
        Pattern pattern = Pattern.compile("-([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*)"); // 判断是否是负浮点数
        return pattern.matcher(str).matches();
    }

    /**
     * 判断是否是负整数
     *
     * @param str 传入的字符串
     * @return 是负整数返回true, 否则返回false
     */
    public static boolean strIsNegativeInteger(String str) {
        if (strIsNull(str))
            return false;

        Pattern pattern = Pattern.compile("-[1-9]\\d*"); // 判断是否是负整数
        return pattern.matcher(str).matches();
    }

    /**
     * 判断是否是正浮点数
     *
     * @param str 传入的字符串
     * @return 是正浮点数返回true, 否则返回false
     */
    public static boolean strIsPositiveFloat(String str) {

        if (strIsNull(str))
            return false;

        // Unlike the negative check, positive integers such as "7" count as positive floats.
        if (strIsPositiveInteger(str))
            return true;

        Pattern pattern = Pattern
                .compile("[1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*"); // 判断是否是正浮点数
        Pattern pattern1 = Pattern
                .compile("\\+([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*)"); // 判断是否是正浮点数
        Matcher m = pattern.matcher(str);
        Matcher m1 = pattern1.matcher(str);
        return m.matches() || m1.matches();
    }

    /**
     * 判断是否是正整数
     *
     * @param str 传入的字符串
     * @return 是正整数返回true, 否则返回false
     */
    public static boolean strIsPositiveInteger(String str) {
        if (strIsNull(str))
            return false;

        // "+5" matches through pattern1; "0" and "05" match neither pattern.
        Pattern pattern = Pattern.compile("[1-9]\\d*"); // 判断是否是正整数
        Pattern pattern1 = Pattern.compile("\\+[1-9]\\d*"); // 判断是否是正整数
        Matcher m = pattern.matcher(str);
        Matcher m1 = pattern1.matcher(str);
        return m.matches() || m1.matches();
    }
}
