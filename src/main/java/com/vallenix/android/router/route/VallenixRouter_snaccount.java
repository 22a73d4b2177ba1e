/*
 * Supplies a single activity route that maps the fixed path "/login/select" to
 * NormalSelectLoginActivity, passing 1 as the numeric RouteMeta argument.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_snaccount implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        // Each call builds a new list, so a caller that changes the result does not affect later
        // calls.
        List<RouteMeta> routeMetaList = new ArrayList<>();
        routeMetaList.add(new RouteMeta("/login/select", 1,
                com.vallenix.android.snaccount.NormalSelectLoginActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
