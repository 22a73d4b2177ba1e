/*
 * Declares four activity routes, each with Integer.MAX_VALUE: launchers for WeChat subscribe
 * messages and mini apps, an in-app browser, and a prime entrance page.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_sundries implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        // Both /wechat entries target launcher classes rather than classes named as activities,
        // yet they are still tagged RouteMeta.Type.ACTIVITY.
        routeMetaList.add(new RouteMeta("/wechat/subscribe", Integer.MAX_VALUE,
                com.vallenix.android.sundries.miniapp.WechatSubscribeMsgLauncher.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/wechat/miniapp", Integer.MAX_VALUE,
                com.vallenix.android.sundries.miniapp.WechatMiniAppLauncher.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/browser", Integer.MAX_VALUE,
                com.vallenix.android.sundries.browser.WebBrowseActivity.class, RouteMeta.Type.ACTIVITY));
        // The leading {tiCourse} placeholder leaves the path with no fixed first segment; only
        // "prime/entrance" is literal.
        routeMetaList.add(new RouteMeta("/{tiCourse}/prime/entrance", Integer.MAX_VALUE,
                com.vallenix.android.sundries.jpserverlist.PrimeEntranceActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
