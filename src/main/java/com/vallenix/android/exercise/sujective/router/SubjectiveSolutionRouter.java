/*
 * Sends shenlun and zhyynl analysis URLs, and prime_manual analysis URLs for any course, to
 * ExerciseContainer along with a solution loader creator. The creator builds a
 * SubjectiveSolutionLoader from SolutionParams parsed from the route bundle. That loader gets an
 * exercise supplier, per-exercise options, and a content factory. The factory picks a report
 * supplier by sheet type, reads the report from the store it is given, and combines it with the
 * exercise.
 */
package com.vallenix.android.exercise.sujective.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vallenix.android.business.question.data.report.ExerciseReport;
import com.vallenix.android.exercise.ExerciseContainer;
import com.vallenix.android.exercise.ExerciseLoader;
import com.vallenix.android.exercise.ExerciseLoaderCreator;
import com.vallenix.android.exercise.objective.solution.SolutionParams;
import com.vallenix.android.exercise.retaindatasupplier.ExerciseSupplier;
import com.vallenix.android.exercise.sujective.SubjectiveSolutionLoader;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;

import unnamed.ExerciseReportSupplier;
import unnamed.SubjectiveSolutionContent;
import unnamed.ExerciseTypeUtils;
import unnamed.RouteTargetDefaults;
import unnamed.ExerciseIntents;
import unnamed.RouteTarget;
import unnamed.RetainedDataSupplier;
import unnamed.RouteHandler;
import unnamed.RouteRequest;
import unnamed.RouteCallback;
import unnamed.ExerciseOptions;
import unnamed.PrimeManualReportSupplier;

@Route(value = {"/{tiCourse:shenlun|zhyynl}/analysis",
        "/{tiCourse}/prime_manual/analysis"}, priority = 1)
public class SubjectiveSolutionRouter implements RouteTarget {
    @PathVariable
    private String tiCourse;
    @PathVariable
    private long exerciseId;

    @Override
    public boolean route(Context context, RouteRequest request, RouteCallback callback) {
        return RouteTargetDefaults.route(this, context, request, callback);
    }

    @Override
    public boolean handle(Context context, RouteHandler routeHandler, RouteRequest request, Bundle bundle, RouteCallback callback) {
        // The course and exercise id used by every supplier come from these parsed params, not
        // from the path-variable fields.
        final SolutionParams solutionParams = new SolutionParams(bundle);

        Intent intent = new Intent(context, ExerciseContainer.class);
        intent.putExtras(bundle);

        ExerciseIntents.putLoaderCreator(intent, new SubjectiveSolutionRouter.SubjectExerciseLoaderCreator(solutionParams));

        // Options become a Bundle only when the request has them.
        routeHandler.start(intent, request.getRequestCode(), request.getOptions() != null ? request.getOptions().toBundle() : null);
        return true;
    }

    public static class SubjectExerciseLoaderCreator implements ExerciseLoaderCreator {
        private static final long serialVersionUID = 1123623833928937447L;

        private final SolutionParams params;

        public SubjectExerciseLoaderCreator(SolutionParams params) {
            this.params = params;
        }

        @Override
        public ExerciseLoader create() {
            return new SubjectiveSolutionLoader(params,
                    new ExerciseSupplier(params.tiCourse, params.exerciseId),
                    exercise -> new ExerciseOptions(params.tiCourse, exercise),
                    (exercise, store) -> {
                        RetainedDataSupplier reportProvider;
                        // Prime-manual sheets read their report through PrimeManualReportSupplier;
                        // all others use ExerciseReportSupplier. Both are keyed by course and
                        // exercise id.
                        if (ExerciseTypeUtils.isPrimeManual(exercise.getSheet().getType())) {
                            reportProvider = new PrimeManualReportSupplier(params.tiCourse, params.exerciseId);
                        } else {
                            reportProvider = new ExerciseReportSupplier(params.tiCourse, params.exerciseId);
                        }
                        // The report is read from the store passed into this factory and cast to
                        // ExerciseReport.
                        ExerciseReport exerciseReport = (ExerciseReport) reportProvider.get(store);
                        return new SubjectiveSolutionContent(params.tiCourse, exercise, exerciseReport);
                    });
        }
    }
}
