/*
 * Route provider used in tests. routeList returns a single entry that sends
 * /quickAsk/solution/{askId} to QuickAskCapture at priority Integer.MAX_VALUE. The capture stores
 * each request it receives in a static field that tests read back.
 */
package com.vallenix.android.router.route;

import android.content.Context;
import android.os.Bundle;

import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteCallback;
import unnamed.RouteHandler;
import unnamed.RouteProvider;
import unnamed.RouteRequest;
import unnamed.RouteTarget;

/**
 * Test route table, loaded by RouterHub under one of its module names: a target that records what
 * reaches /quickAsk/solution/{askId}.
 */
public class VallenixRouter_uigraphics implements RouteProvider {

    /**
     * Static and shared by every test in the run; null until a request reaches the capture, and
     * not reset here.
     */
    public static RouteRequest lastQuickAsk;

    public static class QuickAskCapture implements RouteTarget {
        @Override
        public boolean handle(Context context, RouteHandler handler, RouteRequest request, Bundle bundle, RouteCallback callback) {
            // Only the request is kept; the context, handler, bundle and callback are ignored.
            lastQuickAsk = request;
            return true;
        }
    }

    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routes = new ArrayList<>();
        // Integer.MAX_VALUE is the largest priority an int can hold; the entry is of type ROUTING.
        routes.add(new RouteMeta("/quickAsk/solution/{askId}", Integer.MAX_VALUE, QuickAskCapture.class, RouteMeta.Type.ROUTING));
        return routes;
    }
}
