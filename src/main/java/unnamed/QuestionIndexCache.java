package unnamed;

import android.text.TextUtils;

import java.util.List;

public class QuestionIndexCache {

    @Deprecated
    public static String indexCacheKey(String str, long solutionId, String str2) {
        // str2 is spliced into the format pattern itself, so it must contain no '%'.
        return String.format("%s_%s_%s_" + str2 + "_%s",
                AccountManager.getInstance().getUserId(), str, "browse.solution.index", solutionId);
    }

    @Deprecated
    public static String questionCacheKey(String str, long solutionId, String str2) {
        return String.format("%s_%s_%s_" + str2 + "_%s",
                AccountManager.getInstance().getUserId(), str, "browse.solution.question", solutionId);
    }

    public static String sortedQuestionCacheKey(String str, long solutionId, String str2, String str3) {
        // For user 42, str "x", type "t", solutionId 7 and str3 "asc", this gives
        // "42_x_browse.solution.question_t_7_asc".
        return String.format("%s_%s_%s_" + str2 + "_%s_%s",
                AccountManager.getInstance().getUserId(), str, "browse.solution.question", solutionId, str3);
    }

    public static int findQuestionIndex(List<Long> list, String str, long solutionId, String str2, String type) {
        // type fills the keys' middle slot, while str2 becomes the sort-order suffix.
        return resolveQuestionIndex(list,
                sortedQuestionCacheKey(str, solutionId, type, str2),
                questionCacheKey(str, solutionId, type),
                indexCacheKey(str, solutionId, type));
    }

    // Looks up the saved question id first, then falls back to the legacy keys
    public static int resolveQuestionIndex(List<Long> list, String sortedCacheKey, String str2, String str3) {
        // An empty list always resolves to index 0.
        if (StringUtils3.isEmpty(list)) {
            return 0;
        }
        // -1 means no id is saved under the sorted key, so the legacy question key is tried next.
        long questionId = PrefStore.get("module_gwy_question", sortedCacheKey, -1L);
        if (questionId < 0) {
            questionId = PrefStore.get("module_gwy_question", str2, -1L);
        }
        // An id of 0, which saveQuestionIndex writes to reset an order, gives index 0.
        int indexOf = questionId > 0 ? list.indexOf(questionId) : 0;
        // If the saved id is no longer in the list, fall back to the legacy stored index.
        if (indexOf < 0) {
            indexOf = PrefStore.get("module_gwy_question", str3, 0);
        }
        // Clamps an index past the end to the last element.
        return indexOf >= list.size() ? list.size() - 1 : indexOf;
    }

    public static void saveQuestionIndex(String str, long solutionId, String type, String str2, long questionId) {
        // Saving under one order resets the other order to 0, so switching order starts from the
        // first question.
        if (TextUtils.equals(str2, "desc")) {
            PrefStore.put("module_gwy_question", sortedQuestionCacheKey(str, solutionId, type, "asc"), 0L);
        }
        if (TextUtils.equals(str2, "asc")) {
            PrefStore.put("module_gwy_question", sortedQuestionCacheKey(str, solutionId, type, "desc"), 0L);
        }
        PrefStore.put("module_gwy_question", sortedQuestionCacheKey(str, solutionId, type, str2), questionId);
    }

}
