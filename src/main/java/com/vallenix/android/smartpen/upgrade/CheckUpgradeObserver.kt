/*
 * Reacts to a fetched smartpen config: if it names a minimum version and the connected pen's
 * firmware is upgradable against it, the reminder dialog check runs. Failures are silently
 * dropped.
 */
package com.vallenix.android.smartpen.upgrade

import com.vallenix.android.business.common.RemoteConfig
import com.vallenix.android.retrofit.observer.BaseObserver
import com.vallenix.android.smartpen.manager.PenManager
import unnamed.FirmwareUpgradeRemindDialog
import unnamed.FirmwareVersions

class CheckUpgradeObserver : BaseObserver<RemoteConfig.SmartpenConfig>() {
    /**
     * Must be assigned before onSuccess reaches the dialog check, or reading it throws.
     */
    lateinit var dialog: FirmwareUpgradeRemindDialog

    override fun onSuccess(upgradeInfo: RemoteConfig.SmartpenConfig) {
        val latestVersion: String? = upgradeInfo.minVersion
        val firmwareVersion = PenManager.getInstance().pen?.firmwareVersion
        if (latestVersion != null
            && FirmwareVersions.isUpgradeAvailable(firmwareVersion, latestVersion)
        ) {
            FirmwareUpgradeRemindDialog.checkSmartpenConfig(dialog, upgradeInfo)
        }
    }

    override fun onFailure(code: Int, error: Throwable?) {
    }
}
