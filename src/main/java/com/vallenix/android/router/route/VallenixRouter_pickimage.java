/*
 * Registers two image screens under /moment/images, view and pick, by returning a new two-entry
 * list of RouteMeta activity routes from routeList.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.pickimage.PickImagesActivity;
import com.vallenix.android.pickimage.ViewImagesActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_pickimage implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        // Each call makes a new list, with the view entry ahead of the pick entry.
        List<RouteMeta> routeMeta = new ArrayList<>();
        routeMeta.add(new RouteMeta("/moment/images/view", 2147483647, ViewImagesActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/moment/images/pick", 2147483647, PickImagesActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMeta;
    }
}
