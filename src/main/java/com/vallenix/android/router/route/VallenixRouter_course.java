/*
 * Registers SubjectSelectActivity at /subject/select with priority 1, in contrast to the
 * Integer.MAX_VALUE used by the other providers; the account provider maps the same class to
 * /register/selectSubject.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.module.course.subject.SubjectSelectActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_course implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetas = new ArrayList<>();

        routeMetas.add(new RouteMeta("/subject/select", 1, SubjectSelectActivity.class, RouteMeta.Type.ACTIVITY)); 

        return routeMetas;
    }

}
