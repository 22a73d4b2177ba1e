package unnamed;

import android.text.TextUtils;

/**
 * Checks on the blanks of an answer.
 */
public class MultiChoiceTypeUtils {

    /** True when at least one blank is filled. */
    public static boolean isAnswered(String[] blanks) {
        if (blanks == null) {
            return false;
        }
        for (String blank : blanks) {
            if (!TextUtils.isEmpty(blank)) {
                return true;
            }
        }
        return false;
    }

    /** True when there are blanks and every one is filled. */
    public static boolean isDone(String[] blanks) {
        if (blanks == null || blanks.length == 0) {
            return false;
        }
        for (String blank : blanks) {
            if (TextUtils.isEmpty(blank)) {
                return false;
            }
        }
        return true;
    }

    /** The question may have one or more right options. */
    public static final int FLAG_UNCERTAIN_CHOICE = 1;
    /** Picking only some of the right options earns part of the score. */
    public static final int FLAG_PARTIAL_SCORE = 2;

    /** What a solution's flags tell the user about its choice question; "" when they tell nothing. */
    public static String describe(int flags) {
        StringBuilder text = new StringBuilder();
        if ((flags & FLAG_UNCERTAIN_CHOICE) != 0) {
            text.append("本题为不定项选择题，正确答案可能有一个或多个");
        }
        if ((flags & FLAG_PARTIAL_SCORE) != 0) {
            text.append(text.length() > 0 ? "；" : "").append("少选得部分分，错选不得分");
        }
        return text.toString();
    }
}
