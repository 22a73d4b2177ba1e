/*
 * Supplies the three address and logistics routes, each a fixed path with Integer.MAX_VALUE
 * priority that opens an activity. None of these paths has a placeholder, so extractParams can
 * only return query-string values for them.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.module.address.activity.AddressEditActivity;
import com.vallenix.android.module.address.activity.AddressListActivity;
import com.vallenix.android.module.address.logistics.LogisticsDetailActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_address implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetas = new ArrayList<>();

        routeMetas.add(new RouteMeta("/logistics/detail", Integer.MAX_VALUE, LogisticsDetailActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/user/address/edit", Integer.MAX_VALUE, AddressEditActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/user/address/list", Integer.MAX_VALUE, AddressListActivity.class, RouteMeta.Type.ACTIVITY)); 

        return routeMetas;
    }

}
