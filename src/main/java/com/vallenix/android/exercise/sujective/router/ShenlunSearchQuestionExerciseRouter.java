/*
 * Opens a subjective exercise for a single shenlun question found through search. The route takes
 * a numeric question id, and the stemSnippet request parameter comes along with it. handle starts
 * ExerciseContainer with a loader creator holding the course, the id and the snippet. When the
 * container calls it, the creator fetches the exercise by question id and makes sure it has a
 * sheet with a name before returning it.
 */
package com.vallenix.android.exercise.sujective.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.exercise.ExerciseContainer;
import com.vallenix.android.exercise.ExerciseLoader;
import com.vallenix.android.exercise.sujective.SubjectiveExerciseLoader;
import com.vallenix.android.exercise.timer.TimerParam;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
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

@Route("/{tiCourse:shenlun}/search/question/{searchQuestionId:\\d+}")
public class ShenlunSearchQuestionExerciseRouter implements RouteTarget {

    @PathVariable
    private String tiCourse;

    @PathVariable
    private long searchQuestionId;

    /**
     * Search text passed with the request, used only as a fallback sheet name when the fetched
     * exercise has none.
     */
    @RequestParam
    private String stemSnippet;

    @Override
    public boolean handle(Context context, RouteHandler routeHandler, RouteRequest routeRequest, Bundle bundle, RouteCallback routeCallback) {
        Intent intent = new Intent(context, ExerciseContainer.class);
        intent.putExtras(bundle);
        // The snippet is captured now because the exercise is fetched later, inside the loader.
        IntentExtras.put(
                intent,
                new ExerciseLoaderCreator(tiCourse, searchQuestionId, stemSnippet)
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

        private static final long serialVersionUID = -3303016653444146272L;
        private final String tiCourse;
        private final long questionId;
        private final String stemSnippet;

        /**
         * Private, so only the enclosing router creates instances.
         */
        private ExerciseLoaderCreator(String tiCourse, long questionId, String stemSnippet) {
            this.tiCourse = tiCourse;
            this.questionId = questionId;
            this.stemSnippet = stemSnippet;
        }

        @Override
        public ExerciseLoader create() {
            return new SubjectiveExerciseLoader(
                    new RetainedData<>(Exercise.class, () -> {
                        // Blocks whichever thread RetainedData runs the supplier on, using the
                        // general base URL.
                        Exercise exercise = ApiRequest.create(ApiConfig.getBaseUrl(),
                                ShenlunExerciseApi.class).getExerciseByQuestionId(questionId).blockingFirst();
                        // A missing sheet is replaced by an empty one so that the name check below
                        // cannot dereference null.
                        if (exercise.sheet == null) {
                            exercise.sheet = new Sheet();
                        }
                        // A null or empty name is filled from the snippet. For example, an
                        // exercise with no sheet and the snippet "abc" ends up with a new sheet
                        // named "abc". An existing non-empty name is kept.
                        if (TextUtils.isEmpty(exercise.sheet.name)) {
                            exercise.sheet.name = stemSnippet;
                        }
                        return exercise;
                    }),

                    exercise -> new SolutionFetcher(tiCourse, exercise),
                    new SubjectiveExerciseLoader.Config(tiCourse, new TimerParam())
            );
        }
    }
}
