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
}
