/*
 * Receives the result of a version-check request and passes a successful VersionInfo, with the
 * stored context, to UpgradeHelper.handleVersionInfo; both fields must be set first.
 */
package com.vallenix.android.business.upgrade;

import android.content.Context;

import com.vallenix.android.retrofit.observer.ApiObserverNew;

class VersionCheckObserver extends ApiObserverNew<VersionInfo> {

    //fields
    public Context context;
    public UpgradeHelper upgradeHelper;

    @Override
    public void onSuccess(VersionInfo data) {
        upgradeHelper.handleVersionInfo(context, data);
    }
}
