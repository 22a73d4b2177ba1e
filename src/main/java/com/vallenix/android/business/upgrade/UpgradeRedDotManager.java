/*
 * Drives a red-dot badge for app upgrades: the dot shows while a newer version is saved and its
 * versionId is above the one recorded as seen. updateRedDot stores the given versionId as seen and
 * calls notifyCallbacks, and each UpgradeRedDotProducer registers a refresh callback with the
 * shared manager so it recomputes shouldShow; the callback is removed when its lifecycle owner is
 * destroyed.
 */
package com.vallenix.android.business.upgrade;

import androidx.annotation.NonNull;

import androidx.lifecycle.LifecycleOwner;
import unnamed.BaseRedDotProducer;
import unnamed.LifecycleEventListener;
import unnamed.PrefStore;
import unnamed.ProducerConfig;
import unnamed.RedDotManager;
import unnamed.RefreshCallback;

/**
 * 更新红点管理工具
 *
 */
public class UpgradeRedDotManager extends RedDotManager {

    public static UpgradeRedDotManager instance;

    public static UpgradeRedDotManager getInstance() {
        if (instance == null) {
            synchronized (UpgradeRedDotManager.class) {
                if (instance == null) {
                    instance = new UpgradeRedDotManager();
                }
            }
        }
        return instance;
    }

    public void updateRedDot(VersionInfo versionInfo) {
        if (versionInfo == null) {
            return;
        }
        // Recording the version as seen hides the dot for this versionId and any lower one.
        RedDotStorage.saveRedDotVersion(versionInfo.versionId);
        notifyCallbacks();
    }

    /**
     * 红点显示的producer
     */
    public static class UpgradeRedDotProducer extends BaseRedDotProducer {

        public RefreshCallback refreshCallback;

        public UpgradeRedDotProducer(LifecycleOwner lifecycleOwner, ProducerConfig config) {
            super(lifecycleOwner, config);
            // Kept in a field so the same reference goes to addCallback and removeCallback; a
            // fresh method reference would be a different object and would not match on removal.
            refreshCallback = this::refreshRedDot;
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventListener() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    UpgradeRedDotManager.getInstance().removeCallback(refreshCallback);
                }
            });
            UpgradeRedDotManager.getInstance().addCallback(refreshCallback);
        }

        private void refreshRedDot() {
            refresh();
        }

        @Override
        public boolean shouldShow() {
            boolean hasNewVersion = UpgradeHelper.getInstance().hasNewVersion();
            if (!hasNewVersion) {
                return false;
            }
            VersionInfo versionInfo = UpgradeHelper.DialogStorage.getVersionInfo();
            long redDotVersion = RedDotStorage.getRedDotVersion();
            // versionInfo is not null here because hasNewVersion returned true from the same
            // stored value. Example: saved versionId 12 with red-dot version 11 shows the dot;
            // after updateRedDot with versionId 12 the two are equal and it hides.
            return versionInfo.versionId > redDotVersion;
        }
    }

    public static class RedDotStorage {

        public static void saveRedDotVersion(long version) {
            PrefStore.putLong("app_upgrade", "version.redDot.v3", version);
        }

        public static long getRedDotVersion() {
            // Defaults to 0, so before anything is saved any positive versionId shows the dot.
            return PrefStore.getLong("app_upgrade", "version.redDot.v3", 0L).longValue();
        }
    }
}
