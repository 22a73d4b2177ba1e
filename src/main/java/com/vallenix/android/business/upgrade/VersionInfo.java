/*
 * Holds version-check data: minVersion, warnVersion and currentVersion strings that UpgradeHelper
 * compares, a numeric versionId tracked for dialogs and red dots, a change log and a download URL.
 */
package com.vallenix.android.business.upgrade;

import com.vallenix.android.common.data.BaseData;

import unnamed.UrlHelper;

public class VersionInfo extends BaseData {
    public static VersionInfo EMPTY = new VersionInfo();

    public String minVersion;
    public String warnVersion;
    private String changeLog;
    public String currentVersion;
    private String url;

    public long versionId;

    public String getChangeLog() {
        return changeLog;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getUrl() {
        // The URL is normalized on every read; the raw value is kept as it was set.
        return UrlHelper.normalize(url);
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
