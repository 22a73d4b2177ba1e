/*
 * Opens an image-answer subjective exercise for any course. It starts ExerciseContainer with the
 * incoming bundle and a loader creator. The creator holds the course, the exercise id and the
 * timer settings read from that bundle, and its create method builds a subjective exercise loader
 * that supplies the exercise by id.
 */
package com.vallenix.android.exercise.sujective.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vallenix.android.exercise.ExerciseContainer;
import com.vallenix.android.exercise.ExerciseLoader;
import com.vallenix.android.exercise.retaindatasupplier.ExerciseSupplier;
import com.vallenix.android.exercise.sujective.SubjectiveExerciseLoader;
import com.vallenix.android.exercise.timer.TimerParam;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;

import unnamed.IntentExtras;
import unnamed.RouteCallback;
import unnamed.RouteTargetDefaults;
import unnamed.RouteHandler;
import unnamed.RouteRequest;
import unnamed.RouteTarget;

/**
 * Both path variables are injected into the fields below before handle runs.
 */
@Route(value = "/{tiCourse}/prime_manual/exercise/image/{exerciseId}", priority = 100)
public class ManualSubjectiveExerciseRouter implements RouteTarget {

    @PathVariable
    private String tiCourse;

    @PathVariable
    private long exerciseId;

    @Override
    public boolean handle(Context context, RouteHandler routeHandler, RouteRequest routeRequest, Bundle bundle, RouteCallback routeCallback) {
        Intent intent = new Intent(context, ExerciseContainer.class);
        intent.putExtras(bundle);
        // Timer settings come from the incoming bundle, unlike the search routers, which use a
        // default TimerParam.
        TimerParam timerParam = new TimerParam(bundle);
        IntentExtras.put(intent, new ExerciseLoaderCreator(tiCourse, exerciseId, timerParam));
        // Activity options are forwarded when present, and null is passed otherwise.
        routeHandler.start(intent, routeRequest.getRequestCode(), routeRequest.getOptions() != null ? routeRequest.getOptions().toBundle() : null);
        // Returns true to report the request as handled.
        return true;
    }

    @Override
    public boolean route(Context context, RouteRequest routeRequest, RouteCallback routeCallback) {
        return RouteTargetDefaults.route(this, context, routeRequest, routeCallback);
    }

    /**
     * The class has the same simple name as the interface it implements, so the interface has to
     * be written fully qualified.
     */
    public static class ExerciseLoaderCreator implements com.vallenix.android.exercise.ExerciseLoaderCreator {

        private static final long serialVersionUID = 2759615022629643656L;
        private final String tiCourse;
        private final long exerciseId;
        private final TimerParam timerParam;

        /**
         * Private, so only the enclosing router creates instances.
         */
        private ExerciseLoaderCreator(String tiCourse, long exerciseId, TimerParam timerParam) {
            this.tiCourse = tiCourse;
            this.exerciseId = exerciseId;
            this.timerParam = timerParam;
        }

        @Override
        public ExerciseLoader create() {
            // The loader looks up the exercise by id through ExerciseSupplier, using the course
            // taken from the path.
            return new SubjectiveExerciseLoader(
                    tiCourse,
                    timerParam,
                    new ExerciseSupplier(tiCourse, exerciseId)
            );
        }
    }
}
