/*
 * Registers HomeActivity as the activity behind the fixed "/home" path, in a fresh one-element
 * list built on each call.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_snhome implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        // Passes Integer.MAX_VALUE, the largest int, where the single login route passes 1.
        routeMetaList.add(new RouteMeta("/home", Integer.MAX_VALUE,
                com.vallenix.android.snhome.home.HomeActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
