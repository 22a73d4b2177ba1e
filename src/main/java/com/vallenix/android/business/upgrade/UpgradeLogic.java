package com.vallenix.android.business.upgrade;

import android.content.Context;

import io.reactivex.Observable;
import retrofit2.http.GET;
import unnamed.ApiConfig;
import unnamed.RetrofitClient;

/**
 * The app's version check: asks the server for the newest version, keeps it where UpgradeHelper
 * reads it (the about screen and its red dot) and hands it to UpgradeHelper with the context.
 */
public class UpgradeLogic {

    public interface VersionApi {
        @GET("android/versions/latest")
        Observable<VersionInfo> getLatestVersion();
    }

    public static void check(Context context) {
        VersionCheckObserver observer = new VersionCheckObserver();
        observer.context = context;
        observer.upgradeHelper = UpgradeHelper.getInstance();
        RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), VersionApi.class)
                .getLatestVersion()
                .doOnNext(UpgradeHelper.DialogStorage::saveVersionInfo)
                .subscribe(observer);
    }
}
