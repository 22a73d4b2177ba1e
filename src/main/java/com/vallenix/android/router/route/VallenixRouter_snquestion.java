/*
 * Declares four question-module activity routes. ReportActivity is listed under two paths; one of
 * them has an {exerciseId} segment between the {tiCourse} placeholder and "report".
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_snquestion implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        routeMetaList.add(new RouteMeta("/{tiCourse}/exercise/{exerciseId}/report", 1,
                com.vallenix.android.snquestion.report.ReportActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/{tiCourse}/report", 1,
                com.vallenix.android.snquestion.report.ReportActivity.class, RouteMeta.Type.ACTIVITY));
        // Passes Integer.MAX_VALUE, unlike the 1 passed by the report entries and the 50 passed by
        // the exercise entry below.
        routeMetaList.add(new RouteMeta("/sn/exercise/home/{lectureId}", Integer.MAX_VALUE,
                com.vallenix.android.snquestion.home.QuestionHomeActivity.class, RouteMeta.Type.ACTIVITY));
        // The placeholder carries a constraint after its colon. The Java literal \\d+ becomes the
        // text \d+, the regular-expression form for one or more digits. In regex terms, "42" fits
        // it and "abc" does not.
        routeMetaList.add(new RouteMeta("/sn/exercise/{exerciseId:\\d+}", 50,
                com.vallenix.android.snquestion.exercise.SNQuestionActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
