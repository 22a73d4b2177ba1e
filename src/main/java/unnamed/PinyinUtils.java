package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Pinyin of Chinese names, for sorting and grouping them by initial.
 */
public final class PinyinUtils {

    /** The upper-case initial of the name's first character ("江苏" gives "J"), "" for an empty name. */
    public static String getInitial(String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        char first = name.charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        char initial = pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : first;
        return String.valueOf(Character.toUpperCase(initial));
    }
}
