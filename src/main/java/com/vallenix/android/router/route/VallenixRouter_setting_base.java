/*
 * Registers three settings screens (welcome audio, recommend switch and permission management) by
 * returning a new list of RouteMeta activity routes.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;
import com.vallenix.android.setting.base.permission.PermissionManageActivity;
import com.vallenix.android.setting.base.recommend.RecommendSwitchActivity;
import com.vallenix.android.setting.base.welcome.WelcomeAudioSettingActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_setting_base implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMeta = new ArrayList<>();
        routeMeta.add(new RouteMeta("/setting/welcomeAudio", 2147483647, WelcomeAudioSettingActivity.class, RouteMeta.Type.ACTIVITY));
        // This path starts with settings in the plural, while its neighbours use setting; each
        // string is stored exactly as written.
        routeMeta.add(new RouteMeta("/settings/recommend/switch", 2147483647, RecommendSwitchActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/setting/permission", 2147483647, PermissionManageActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMeta;
    }
}
