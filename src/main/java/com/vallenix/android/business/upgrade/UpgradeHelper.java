/*
 * Decides which upgrade prompt to raise when version information arrives and reports the choice
 * through one listener. handleVersionInfo checks in order: a current version below minVersion
 * forces an upgrade; otherwise one below warnVersion raises a warning unless a dialog for that
 * versionId or a later one was already recorded; otherwise a gray-release version newer than the
 * last one shown raises a gray prompt. DialogStorage keeps the last saved VersionInfo and the last
 * dialog versionId in the app_upgrade preferences, and hasNewVersion compares the running version
 * against that saved info.
 */
package com.vallenix.android.business.upgrade;

import android.content.Context;

import com.vallenix.android.common.FbAppConfig;

import unnamed.AppInfo;
import unnamed.ArrayJoiner;
import unnamed.GrayConfig;
import unnamed.IntentNavigator;
import unnamed.PrefStore;
import unnamed.StringUtils;
import unnamed.VersionComparator;

public class UpgradeHelper {

    /**
     * Created lazily by getInstance, which checks again under the class lock so two threads do not
     * both construct it.
     */
    public static UpgradeHelper instance;

    /**
     * Set by the caller; while it is null, handleVersionInfo still makes its decision but notifies
     * nobody.
     */
    public UpgradeListener listener;

    public static void openUpgradeUrl(Context context, String url) {
        if (ArrayJoiner.isBlank(url)) {
            return;
        }
        IntentNavigator.open(context, url);
    }

    public static UpgradeHelper getInstance() {
        if (instance == null) {
            synchronized (UpgradeHelper.class) {
                if (instance == null) {
                    instance = new UpgradeHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 判断是否有新版本。
     *
     * @return 如果保存过最新版本信息，同时有新版本就返回true，否则返回false。
     */
    public boolean hasNewVersion() {
        VersionInfo versionInfo = UpgradeHelper.DialogStorage.getVersionInfo();
        if (versionInfo == null) {
            return false;
        }
        // This check uses the AppInfo version, while handleVersionInfo uses FbAppConfig's version
        // name.
        int compare = VersionComparator.compare(AppInfo.getInstance().version, versionInfo.currentVersion);
        return compare < 0;
    }

    public void handleVersionInfo(Context context, VersionInfo versionInfo) {
        String currentVersion = FbAppConfig.getInstance().getVersionName();
        // Example: installed 2.0.0 with minVersion 2.1.0 compares below zero, so the force path
        // wins and no warn or gray check runs.
        boolean shouldForceUpgrade = VersionComparator.compare(currentVersion, versionInfo.minVersion) < 0;
        if (shouldForceUpgrade) {
            if (listener != null) {
                listener.onForceUpgrade(context, versionInfo);
            }
            return;
        }
        boolean shouldNotifyUpgrade;
        boolean needWarnUpgrade = VersionComparator.compare(currentVersion, versionInfo.warnVersion) < 0;
        // The stored dialog version defaults to 0, so any positive versionId counts as not yet
        // shown until saveDialogVersion records it.
        boolean alreadyShowDialog = DialogStorage.getDialogVersion() >= versionInfo.versionId;
        shouldNotifyUpgrade = needWarnUpgrade && !alreadyShowDialog;

        if (shouldNotifyUpgrade) {
            if (listener != null) {
                listener.onWarnUpgrade(context, versionInfo);
            }
            return;
        }

        // The gray check runs only when neither force nor warn applied; an absent gray version or
        // an empty currentVersion ends here.
        VersionInfo grayVersion = GrayConfig.getInstance().getGrayVersion();
        if (grayVersion == null || !StringUtils.isNotEmpty(grayVersion.currentVersion)) {
            return;
        }
        GrayConfig.Entry entry = new GrayConfig.Entry();
        String lastShowGrayVersion = entry.getLastShowVersion();
        // Only a gray version strictly newer than the last one shown reaches the listener; an
        // equal version counts as already shown.
        if (VersionComparator.compare(grayVersion.currentVersion, lastShowGrayVersion) <= 0) {
            return;
        }
        if (listener != null) {
            listener.onGrayUpgrade(context, grayVersion);
        }
    }

    public interface UpgradeListener {
        public void onGrayUpgrade(Context context, VersionInfo grayVersion);
        public void onForceUpgrade(Context context, VersionInfo versionInfo);
        public void onWarnUpgrade(Context context, VersionInfo versionInfo);
    }

    public static class DialogStorage {

        public static VersionInfo getVersionInfo() {
            return PrefStore.getObject("app_upgrade", "version.info", VersionInfo.class);
        }

        public static void saveVersionInfo(VersionInfo versionInfo) {
            PrefStore.put("app_upgrade", "version.info", versionInfo);
        }

        public static long getDialogVersion() {
            return loadDialogVersion();
        }

        public static long loadDialogVersion() {
            return PrefStore.getLong("app_upgrade", "version.upgrade.dialog", 0L).longValue();
        }

        public static void saveDialogVersion(long dialogVersion) {
            PrefStore.putLong("app_upgrade", "version.upgrade.dialog", dialogVersion);
        }
    }

}
