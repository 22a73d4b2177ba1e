/*
 * Provides a single route, the fixed path /welcome opening WelcomeActivity with Integer.MAX_VALUE
 * priority, in a list that routeList builds fresh on every call.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;
import com.dalrovel.android.shouna.welcome.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter__app implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetas = new ArrayList<>();

        routeMetas.add(new RouteMeta("/welcome", Integer.MAX_VALUE, WelcomeActivity.class, RouteMeta.Type.ACTIVITY)); 

        return routeMetas;
    }

}
