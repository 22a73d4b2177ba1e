package com.vallenix.android.business.upgrade;

import android.content.Context;

/**
 * Entry to the app upgrade: whether a newer version is known, the version last received, and the
 * app's callback that shows the upgrade.
 */
public class UpgradeManager {

    public interface Callback {
        String getCourseName();

        String getCourseDisplayName();

        int getCourseSetId();

        void showUpdate(Context context, VersionInfo versionInfo);
    }

    public static class VersionInfoHolder {
        public static VersionInfo getVersionInfo() {
            return UpgradeHelper.DialogStorage.getVersionInfo();
        }
    }

    private static final UpgradeManager instance = new UpgradeManager();

    private Callback callback;

    public static UpgradeManager getInstance() {
        return instance;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    public boolean hasNewVersion() {
        return UpgradeHelper.getInstance().hasNewVersion();
    }
}
