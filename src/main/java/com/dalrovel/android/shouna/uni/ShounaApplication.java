package com.dalrovel.android.shouna.uni;

import android.app.Application;

import com.vallenix.android.common.TinkerManager;
import com.vallenix.android.json.JsonMapper;

import unnamed.AccountManager;
import unnamed.PushReporter;
import unnamed.Router2;
import unnamed.StatLogger;

/**
 * The app's start: hands the context on, reads config.json into AppConfig, loads the router's
 * route tables and sets the account, statistics and push singletons going.
 */
public class ShounaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TinkerManager.getInstance().setContext(this);
        JsonMapper.init(this, false);
        AppConfig.initConfig();
        Router2.getInstance().loadRoutes();
        AccountManager.getInstance();
        StatLogger.getInstance();
        PushReporter.getInstance();
    }
}
