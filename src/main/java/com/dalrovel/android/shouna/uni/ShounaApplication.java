package com.dalrovel.android.shouna.uni;

import android.app.Application;

import com.vallenix.android.common.TinkerManager;
import com.vallenix.android.json.JsonMapper;

import unnamed.AppBootstrap;

/**
 * The app's start: hands the context on, reads config.json into AppConfig, then AppBootstrap sets
 * up the rest (the router's route tables, the account, statistics, push and the SDKs).
 */
public class ShounaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TinkerManager.getInstance().setContext(this);
        JsonMapper.init(this, false);
        AppConfig.initConfig();
        AppBootstrap.initSdks(this);
    }
}
