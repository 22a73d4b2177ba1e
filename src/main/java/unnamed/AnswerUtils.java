/*
 * Keeps the marked question ids of each exercise as a string set in the "exercise_marks"
 * preferences, keyed by the exercise id as text. A missing key reads as an empty set, so an
 * exercise with no marks has no entry to clear.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The questions that the user marked in each exercise, kept on the device. */
public class AnswerUtils {
    private static final String PREFS = "exercise_marks";

    public static boolean isMarked(long exerciseId, long questionId) {
        return marks(exerciseId).contains(String.valueOf(questionId));
    }

    public static void setMarked(long exerciseId, long questionId, boolean marked) {
        // The set returned by getStringSet must not be changed in place, so it is copied first; a
        // second add or a remove of an absent id leaves it as it was.
        Set<String> ids = new HashSet<>(marks(exerciseId));
        if (marked) {
            ids.add(String.valueOf(questionId));
        } else {
            ids.remove(String.valueOf(questionId));
        }
        // apply() writes to disk in the background; the next read sees the new set at once.
        PrefStore.prefs(PREFS).edit().putStringSet(String.valueOf(exerciseId), ids).apply();
    }

    private static Set<String> marks(long exerciseId) {
        SharedPreferences prefs = PrefStore.prefs(PREFS);
        return prefs.getStringSet(String.valueOf(exerciseId), Collections.emptySet());
    }
}
