/*
 * Lazily created singleton whose init loads RateAppConfig and then checks the stored preference
 * version, writing version 1 when an older or absent value is found.
 */
package unnamed;

import android.content.Context;

public class RateAppManager {
    public static RateAppManager instance;

    public static RateAppManager getInstance() {
        if (instance == null) {
            synchronized (RateAppManager.class) {
                if (instance == null) {
                    instance = new RateAppManager();
                }
            }
        }
        return instance;
    }

    public static void migrateVersion(Context context) {
        Integer oldVersion = PrefStore.get("module.rateapp.pref", "version", 0);
        // Version 1 or higher means migration already ran; the default 0 covers a first run.
        if (oldVersion >= 1) {
            return;
        }

        if (oldVersion < 1) {

        }

        PrefStore.put("module.rateapp.pref", "version", 1);
    }

    public void init(Context context) {
        RateAppConfig.getInstance().load();
        migrateVersion(context);
    }
}
