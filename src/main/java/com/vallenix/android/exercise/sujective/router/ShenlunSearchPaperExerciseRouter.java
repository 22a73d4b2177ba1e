/*
 * Opens a subjective exercise for a shenlun paper found through search. The route allows only
 * digits for the paper id. handle starts ExerciseContainer with the incoming bundle and a loader
 * creator. When the container calls it, the creator builds a subjective exercise loader that
 * fetches the exercise by paper id and gets solutions for that exercise.
 */
package com.vallenix.android.exercise.sujective.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.ExerciseContainer;
import com.vallenix.android.exercise.ExerciseLoader;
import com.vallenix.android.exercise.sujective.SubjectiveExerciseLoader;
import com.vallenix.android.exercise.timer.TimerParam;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;

import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.IntentExtras;
import unnamed.RetainedData;
import unnamed.RouteCallback;
import unnamed.RouteTargetDefaults;
import unnamed.RouteHandler;
import unnamed.RouteRequest;
import unnamed.RouteTarget;
import unnamed.SolutionFetcher;

@Route("/{tiCourse:shenlun}/search/paper/{searchPaperId:\\d+}")
public class ShenlunSearchPaperExerciseRouter implements RouteTarget {

    @PathVariable
    private String tiCourse;
    @PathVariable
    private long searchPaperId;

    @Override
    public boolean handle(Context context, RouteHandler routeHandler, RouteRequest routeRequest, Bundle bundle, RouteCallback routeCallback) {
        Intent intent = new Intent(context, ExerciseContainer.class);
        intent.putExtras(bundle);
        // Only the course and the paper id are captured; the network call happens later, inside
        // the loader.
        IntentExtras.put(
                intent,
                new ShenlunSearchPaperExerciseRouter.ExerciseLoaderCreator(tiCourse, searchPaperId)
        );
        routeHandler.start(
                intent,
                routeRequest.getRequestCode(),
                routeRequest.getOptions() != null ? routeRequest.getOptions().toBundle() : null
        );
        return true;
    }

    @Override
    public boolean route(Context context, RouteRequest routeRequest, RouteCallback routeCallback) {
        return RouteTargetDefaults.route(this, context, routeRequest, routeCallback);
    }

    /**
     * Named like the interface it implements, so the interface is written fully qualified.
     */
    public static class ExerciseLoaderCreator implements com.vallenix.android.exercise.ExerciseLoaderCreator {

        private static final long serialVersionUID = 353973887211283178L;
        private final String tiCourse;
        private final long searchPaperId;

        private ExerciseLoaderCreator(String tiCourse, long searchPaperId) {
            this.tiCourse = tiCourse;
            this.searchPaperId = searchPaperId;
        }

        @Override
        public ExerciseLoader create() {
            // The exercise is fetched from the general base URL rather than a course-specific one,
            // and it blocks whichever thread RetainedData runs the supplier on.
            return new SubjectiveExerciseLoader(
                    new RetainedData<>(Exercise.class,
                            () -> ApiRequest.create(ApiConfig.getBaseUrl(),
                                    ShenlunExerciseApi.class).getExerciseByPaperId(searchPaperId).blockingFirst()),
                    exercise -> new SolutionFetcher(tiCourse, exercise),
                    new SubjectiveExerciseLoader.Config(tiCourse, new TimerParam())
            );
        }
    }
}
