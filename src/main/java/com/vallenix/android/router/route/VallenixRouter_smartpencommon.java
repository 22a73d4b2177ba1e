/*
 * Registers four smart pen screens (pairing, configuration, pen name and upgrade) by building and
 * returning a new list of RouteMeta activity routes that all carry the constant 2147483647.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;
import com.vallenix.android.smartpen.config.PenConfigActivity;
import com.vallenix.android.smartpen.config.PenNameActivity;
import com.vallenix.android.smartpen.pair.PairActivity;
import com.vallenix.android.smartpen.upgrade.UpgradeActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_smartpencommon implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMeta = new ArrayList<>();
        routeMeta.add(new RouteMeta("/smartpen/pair", 2147483647, PairActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/smartpen/config", 2147483647, PenConfigActivity.class, RouteMeta.Type.ACTIVITY));
        // Nested under /smartpen/config, the path of the entry above, but it leads to a separate
        // class, PenNameActivity.
        routeMeta.add(new RouteMeta("/smartpen/config/name", 2147483647, PenNameActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/smartpen/upgrade", 2147483647, UpgradeActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMeta;
    }
}
