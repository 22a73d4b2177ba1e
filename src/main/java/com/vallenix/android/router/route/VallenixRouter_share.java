/*
 * Registers one route, /complain/{bizType}, pointing at the ComplainActivity of the
 * module.share.complain package; routeList returns that single entry in a new list.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.module.share.complain.ComplainActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_share implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMeta = new ArrayList<>();
        routeMeta.add(new RouteMeta("/complain/{bizType}", 2147483647, ComplainActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMeta;
    }
}
