/*
 * Opens a read-only solution view of a shenlun paper. Matching routes start ExerciseContainer with
 * the incoming bundle and a loader creator, and the container later calls that creator to build
 * the loader. The loader gets the paper's sheet by id and wraps it in an Exercise. It then
 * assembles a solution component with manual-review UI and answer visibility forced off, and a
 * presenter filter limits which list presenters are shown.
 */
package com.vallenix.android.exercise.sujective.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.exercise.ExerciseContainer;
import com.vallenix.android.exercise.ExerciseLoader;
import com.vallenix.android.exercise.ExerciseLoaderCreator;
import com.vallenix.android.exercise.objective.solution.SolutionParams;
import com.vallenix.android.exercise.sujective.SubjectiveSolutionLoader;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import unnamed.ApiRequest;
import unnamed.BaseUrls;
import unnamed.ErrorPresenter;
import unnamed.DaggerSolutionComponent;
import unnamed.ExerciseFeaturesModule;
import unnamed.ExercisePresenter;
import unnamed.ExerciseOptions;
import unnamed.FbAndroidModule;
import unnamed.FilterHolder;
import unnamed.IntentExtras;
import unnamed.ListPresenter;
import unnamed.PresenterFilter;
import unnamed.QuestionConverter;
import unnamed.RetainedData;
import unnamed.RouteCallback;
import unnamed.RouteTargetDefaults;
import unnamed.RouteHandler;
import unnamed.RouteRequest;
import unnamed.RouteTarget;
import unnamed.SheetApi;
import unnamed.SolutionFetcher;
import unnamed.SolutionReporter;

/**
 * Priority 100 is declared on this route. The second pattern accepts only shenlun as the course
 * segment.
 */
@Route(value = {"/shenlun/solution", "/{tiCourse:shenlun}/paper/{paperId}/solution"}, priority = 100)
public class HistoryPaperReadOnlyRouter implements RouteTarget {

    // Used for every request no matter which of the two route patterns matched.
    public final String defaultTiCourse = "shenlun";
    @RequestParam
    private long paperId;

    @Override
    public boolean handle(
            Context context,
            RouteHandler routeHandler,
            RouteRequest routeRequest,
            Bundle bundle,
            RouteCallback routeCallback) {
        Intent intent = new Intent(context, ExerciseContainer.class);
        // Parameters are read from the incoming bundle, then the course is overwritten with the
        // fixed value.
        SolutionParams solutionParams = new SolutionParams(bundle);
        solutionParams.tiCourse = defaultTiCourse;
        intent.putExtras(bundle);
        // Only the parameters and paper id are stored here; the container builds the loader later
        // from this creator.
        IntentExtras.put(
                intent,
                new SubjectExerciseLoaderCreator(solutionParams, paperId)
        );
        routeHandler.start(
                intent,
                routeRequest.getRequestCode(),
                routeRequest.getOptions() != null ? routeRequest.getOptions().toBundle() : null
        );

        // Returns true to report the request as handled.
        return true;
    }

    @Override
    public boolean route(Context context, RouteRequest routeRequest, RouteCallback routeCallback) {
        // Routing is delegated to the shared default, which ends up calling handle.
        return RouteTargetDefaults.route(this, context, routeRequest, routeCallback);
    }

    public static class SubjectExerciseLoaderCreator implements ExerciseLoaderCreator {

        private static final long serialVersionUID = 7410420404924835652L;
        private final SolutionParams params;
        private final long paperId;

        public SubjectExerciseLoaderCreator(SolutionParams params, long paperId) {
            this.params = params;
            this.paperId = paperId;
        }

        @Override
        public ExerciseLoader create() {
            // The loader receives four pieces: an exercise fetcher, a reporter factory, a
            // per-exercise solution fetcher, and a factory for the dependency component.
            return new SubjectiveSolutionLoader(
                    params,
                    new ExerciseFetcher(params.tiCourse, paperId),
                    (exercise, exercisePrefs) -> new SolutionReporter.Builder(),
                    (
                            exercise,
                            exercisePrefs
                    ) -> new SolutionFetcher(params.tiCourse, exercise).get(exercisePrefs),
                    (exercise, reporter, solutions, activity) ->
                            DaggerSolutionComponent.builder()
                                    .fbAndroidModule(new FbAndroidModule(activity))
                                    .exercise(exercise)
                                    .exerciseFeaturesModule(new ExerciseFeaturesModule(
                                            new ExerciseOptions(params.tiCourse, exercise)
                                                    .setManualReviewUiOverride(Boolean.FALSE)
                                                    .setAnswerVisibleOverride(Boolean.FALSE))
                                    )
                                    .solutionParams(params)
                                    .tiCourse(params.tiCourse)
                                    .questionConverter(new QuestionConverter(solutions))
                                    .filterHolder(new FilterHolder(new ExerciseFilter()))
                                    .solutionReporter(reporter)
                                    .build()
            );
        }
    }

    // Retained data whose supplier builds the exercise from the paper's sheet.
    public static class ExerciseFetcher extends RetainedData<Exercise> {
        public ExerciseFetcher(String tiCourse, long paperId) {
            super(Exercise.class, () -> fetchExercise(tiCourse, paperId));
        }

        /**
         * Blocks the calling thread until the sheet arrives. The resulting Exercise uses the paper
         * id as its own id and has the sheet attached.
         */
        public static Exercise fetchExercise(String tiCourse, long paperId) {
            Sheet sheet = ApiRequest.create(
                    BaseUrls.getBaseUrl(tiCourse),
                    SheetApi.class
            ).getSheet(paperId).blockingFirst();
            Exercise exercise = new Exercise();
            exercise.setId(paperId);
            exercise.setSheet(sheet);
            return exercise;
        }
    }

    public static class ExerciseFilter extends PresenterFilter {
        @Override
        public boolean accepts(ListPresenter listPresenter) {
            // An ErrorPresenter passes only with this exact view type. Any other presenter passes
            // only if it is an ExercisePresenter.
            if (listPresenter instanceof ErrorPresenter && listPresenter.getViewType() == -925155509) {
                return true;
            }
            return listPresenter instanceof ExercisePresenter;
        }
    }
}
