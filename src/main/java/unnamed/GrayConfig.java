package unnamed;

import com.vallenix.android.business.upgrade.VersionInfo;

/**
 * Gray (staged) releases: the gray version offered to this user, and the features switched on
 * for them, as last stored.
 */
public class GrayConfig {

    private static final GrayConfig instance = new GrayConfig();

    public static GrayConfig getInstance() {
        return instance;
    }

    /** What was last shown of the gray version. */
    public static class Entry {
        public String getLastShowVersion() {
            return PrefStore.getString("app_upgrade", "version.gray.lastShow", null);
        }
    }

    public VersionInfo getGrayVersion() {
        return PrefStore.getObject("app_upgrade", "version.gray", VersionInfo.class);
    }

    public boolean isEnabled(String tag) {
        return PrefStore.getBoolean("gray_config", tag, false);
    }
}
