package com.vallenix.android.common;

import com.vallenix.android.common.activity.FbActivity;

import java.util.List;

/**
 * The app's configuration: its name, product, home and login pages, version and the server it
 * talks to. The app's own subclass sets the one instance when it starts.
 */
public abstract class FbAppConfig {
    public enum ServerType {
        ONLINE, TEST, DEV
    }

    protected static FbAppConfig instance;

    public static FbAppConfig get() {
        return instance;
    }

    public static FbAppConfig getInstance() {
        return instance;
    }

    public abstract String getAppName();

    public abstract String getProductId();

    public abstract Class<? extends FbActivity> getHomeActivity();

    public abstract List<Class> getLoginActivities();

    /** The page that the app opens again when it restarts; the home page unless a build says otherwise. */
    public Class<? extends FbActivity> getLaunchActivity() {
        return getHomeActivity();
    }

    public abstract String getVersionName();

    public abstract boolean isDebug();

    public abstract ServerType getServerType();

    /** Whether the app talks to the servers under the .cn domain. */
    public boolean useCnDomain() {
        return false;
    }

    /** Whether lecture pages are served by the jamanalysis3 service instead of primelecture. */
    public boolean useJamAnalysis3() {
        return false;
    }

    public boolean isTest() {
        return getServerType() == ServerType.TEST;
    }

    /** The store channel that the build was made for; none in this build. */
    public String getChannel() {
        return null;
    }

    public boolean isTestEnvironment() {
        return getServerType() != ServerType.ONLINE;
    }
}
