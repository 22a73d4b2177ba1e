package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.util.function.Function;

/**
 * The question module's runtime: its log tag, its preferences file, the key that scopes its local
 * stores to the signed-in user, and the check for free episodes (none is set unless one is
 * given).
 */
public class LogTags {
    public static final String QUESTION = "question";

    private static final LogTags instance = new LogTags();

    private Context context;
    private Function freeEpisodeChecker;

    public static LogTags getInstance() {
        return instance;
    }

    public void init(Application application) {
        context = application;
    }

    public Preferences getPreferences() {
        Context ctx = context != null ? context : Utils.getApp();
        return new Preferences(ctx.getSharedPreferences("module.question.pref", Context.MODE_PRIVATE));
    }

    /** The signed-in user's id, so each account keeps its own local stores. */
    public String getKey() {
        return String.valueOf(AccountManager.getInstance().getUserId());
    }

    public Function getFreeEpisodeChecker() {
        return freeEpisodeChecker;
    }

    /** Flags kept in the module's preferences file. */
    public static class Preferences {
        private final SharedPreferences prefs;

        Preferences(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return prefs.getBoolean(key, defaultValue);
        }

        public void putBoolean(String key, boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }
}
