/*
 * Writes the rate prompt's flags and last shown time into the rate_app preferences. It does so
 * through one static editor that collects puts until commit applies them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallenix.android.common.TinkerManager;

/** What the rate prompt remembers: remind later, shared, and when it was last shown; kept on commit. */
public class RatePrefs {
    public static final String PREFS = "rate_app";
    public static final String KEY_REMIND_LATER = "remind_later";
    public static final String KEY_SHARED = "shared";
    public static final String KEY_PROMPT_TIME = "prompt_time";

    private static SharedPreferences.Editor editor;

    /**
     * The editor is created lazily and then reused, so puts from several calls pile up in one
     * batch.
     */
    private static SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = TinkerManager.getInstance().getContext()
                    .getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        }
        return editor;
    }

    public static void setRemindLater() {
        editor().putBoolean(KEY_REMIND_LATER, true);
    }

    public static void setShared() {
        editor().putBoolean(KEY_SHARED, true);
    }

    public static void recordPromptTime() {
        editor().putLong(KEY_PROMPT_TIME, System.currentTimeMillis());
    }

    public static void commit() {
        editor().apply();
        // Dropping the editor after apply makes the next put start a fresh one. Puts that are not
        // followed by commit are never written.
        editor = null;
    }
}
