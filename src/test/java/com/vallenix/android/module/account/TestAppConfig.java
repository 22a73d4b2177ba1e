/*
 * Supplies an FbAppConfig with fixed values for tests: app name, product id, version, the online
 * server type, debug off, FbActivity as the home screen and an empty list of login activities.
 */
package com.vallenix.android.module.account;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.activity.FbActivity;

import java.util.Collections;
import java.util.List;

/** The app configuration the tests run with while the app's own start is not in the build. */
public class TestAppConfig extends FbAppConfig {
    public static void install() {
        // instance is set only when none exists yet, so an installed config stays in place and
        // repeated calls from each test's setup change nothing.
        if (FbAppConfig.getInstance() == null) {
            instance = new TestAppConfig();
        }
    }

    @Override
    public String getAppName() {
        return "示例应用";
    }

    @Override
    public String getProductId() {
        return "shouna";
    }

    @Override
    public Class<? extends FbActivity> getHomeActivity() {
        return FbActivity.class;
    }

    @Override
    public List<Class> getLoginActivities() {
        return Collections.emptyList();
    }

    @Override
    public String getVersionName() {
        return "1.0.4";
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public ServerType getServerType() {
        return ServerType.ONLINE;
    }
}
