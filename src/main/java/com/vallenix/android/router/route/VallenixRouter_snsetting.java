/*
 * Registers four fixed-path activity routes for the about page, points, wallet and profile
 * settings, all with the numeric argument 1.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_snsetting implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        routeMetaList.add(new RouteMeta("/about", 1,
                com.vallenix.android.snsetting.abort.AboutActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/my/points", 1,
                com.vallenix.android.snsetting.fbcoin.MyPointsActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/wallet/home", 1,
                com.vallenix.android.snsetting.wallet.WalletActivity.class, RouteMeta.Type.ACTIVITY));
        // No path here has a placeholder, so each entry ties one exact route string to one
        // activity class.
        routeMetaList.add(new RouteMeta("/profile/settings", 1,
                com.vallenix.android.snsetting.setting.SettingActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
