/*
 * Each getInstance call reads the version name from FbAppConfig and builds a new, immutable
 * AppInfo.
 */
package unnamed;

import com.vallenix.android.common.FbAppConfig;

/**
 * The running app's own version.
 */
public class AppInfo {

    public final String version;

    private AppInfo(String version) {
        this.version = version;
    }

    public static AppInfo getInstance() {
        return new AppInfo(FbAppConfig.getInstance().getVersionName());
    }
}
