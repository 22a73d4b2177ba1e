/*
 * Remembers, per user, course, solution, type and sort order, which question was last viewed,
 * under string keys in the module_gwy_question preference store. saveQuestionIndex stores a
 * question id under the order-specific key. findQuestionIndex builds that key and two older key
 * forms, then resolveQuestionIndex turns the stored id back into a position in the current id
 * list.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

public class QuestionIndexCache {

    @Deprecated
    public static String indexCacheKey(String tiCourse, long solutionId, String type) {
        // type is spliced into the format pattern itself, so it must contain no '%'.
        return String.format("%s_%s_%s_" + type + "_%s",
                AccountManager.getInstance().getUserId(), tiCourse, "browse.solution.index", solutionId);
    }

    @Deprecated
    public static String questionCacheKey(String tiCourse, long solutionId, String type) {
        // Same key shape as indexCacheKey but with the question segment, so the two legacy keys
        // differ only there.
        return String.format("%s_%s_%s_" + type + "_%s",
                AccountManager.getInstance().getUserId(), tiCourse, "browse.solution.question", solutionId);
    }

    public static String sortedQuestionCacheKey(String tiCourse, long solutionId, String type, String order) {
        // For user 42, tiCourse "x", type "t", solutionId 7 and order "asc", this gives
        // "42_x_browse.solution.question_t_7_asc".
        return String.format("%s_%s_%s_" + type + "_%s_%s",
                AccountManager.getInstance().getUserId(), tiCourse, "browse.solution.question", solutionId, order);
    }

    public static int findQuestionIndex(List<Long> questionIds, String tiCourse, long solutionId, String order, String type) {
        // type fills the keys' middle slot, while order becomes the sort-order suffix.
        return resolveQuestionIndex(questionIds,
                sortedQuestionCacheKey(tiCourse, solutionId, type, order),
                questionCacheKey(tiCourse, solutionId, type),
                indexCacheKey(tiCourse, solutionId, type));
    }

    // Looks up the saved question id first, then falls back to the legacy keys
    public static int resolveQuestionIndex(List<Long> questionIds, String sortedCacheKey, String legacyQuestionKey, String legacyIndexKey) {
        if (StringUtils.isEmpty(questionIds)) {
            return 0;
        }
        // A missing key reads as -1, and only that triggers the legacy question key.
        long questionId = PrefStore.get("module_gwy_question", sortedCacheKey, -1L);
        if (questionId < 0) {
            questionId = PrefStore.get("module_gwy_question", legacyQuestionKey, -1L);
        }
        // A stored id of exactly 0, as saving writes for the opposite order, skips the lookup and
        // gives the first question; an id absent from the list gives -1 and falls back to the
        // legacy saved index.
        int indexOf = questionId > 0 ? questionIds.indexOf(questionId) : 0;
        if (indexOf < 0) {
            indexOf = PrefStore.get("module_gwy_question", legacyIndexKey, 0);
        }
        // Clamps an index past the end, so a legacy index of 9 with 5 ids becomes 4.
        return indexOf >= questionIds.size() ? questionIds.size() - 1 : indexOf;
    }

    public static void saveQuestionIndex(String tiCourse, long solutionId, String type, String order, long questionId) {
        // Saving under one order resets the other order's key to 0, so a later switch of order
        // starts at the first question instead of a stale one.
        if (TextUtils.equals(order, "desc")) {
            PrefStore.put("module_gwy_question", sortedQuestionCacheKey(tiCourse, solutionId, type, "asc"), 0L);
        }
        if (TextUtils.equals(order, "asc")) {
            PrefStore.put("module_gwy_question", sortedQuestionCacheKey(tiCourse, solutionId, type, "desc"), 0L);
        }
        PrefStore.put("module_gwy_question", sortedQuestionCacheKey(tiCourse, solutionId, type, order), questionId);
    }

}
