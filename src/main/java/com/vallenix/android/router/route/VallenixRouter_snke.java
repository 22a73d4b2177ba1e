/*
 * Builds a fresh list of five activity routes for lecture detail, a sale centre, payment and
 * adding an assistant teacher. Most paths mix literal segments with brace-wrapped placeholders
 * such as {kePrefix} and {lectureId}. Four entries pass the numeric argument 1 and the last passes
 * Integer.MAX_VALUE.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_snke implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        routeMetaList.add(new RouteMeta("/lecture/mine/detail/{kePrefix}/lecture/{lectureId}", 1,
                com.vallenix.android.snke.my.detail.SnMyLectureDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/sale/guide/center/shjn", 1,
                com.vallenix.android.snke.sale.ShounaSaleCenterActivity.class, RouteMeta.Type.ACTIVITY));
        // Targets the same ShounaSaleCenterActivity as the entry above, so two different paths
        // open one class.
        routeMetaList.add(new RouteMeta("/shjn/lecture/detail/{lectureId}", 1,
                com.vallenix.android.snke.sale.ShounaSaleCenterActivity.class, RouteMeta.Type.ACTIVITY));
        // The first segment is the {keCourse} placeholder, so this path has no fixed leading text;
        // only "lecture/pay" is literal.
        routeMetaList.add(new RouteMeta("/{keCourse}/lecture/pay/{lectureId}", 1,
                com.vallenix.android.snke.pay.PayActivity.class, RouteMeta.Type.ACTIVITY));
        // This is the only entry here that passes Integer.MAX_VALUE instead of 1.
        routeMetaList.add(new RouteMeta("/assistant_teacher/add", Integer.MAX_VALUE,
                com.vallenix.android.snke.assistant.AssistantTeacherAddActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
