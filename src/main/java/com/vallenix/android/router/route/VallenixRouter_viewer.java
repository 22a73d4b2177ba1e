/*
 * Registers a single activity route, the fixed path "/pdf/view", which opens PdfViewActivity with
 * Integer.MAX_VALUE as the numeric argument. Each call returns a new one-element list.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_viewer implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        routeMetaList.add(new RouteMeta("/pdf/view", Integer.MAX_VALUE,
                com.vallenix.android.pdf.viewer.PdfViewActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
