/*
 * Sends the shenlun exercise URLs to ExerciseContainer, putting a loader creator into the intent
 * so the container's loader is built from the route's parameters. The creator injects exercise
 * parameters from the route bundle and keeps the course, timer settings and request URL. Its
 * create method wires a SubjectiveExerciseLoader from three parts: an exercise supplier, a
 * solutions supplier chosen per exercise, and a component selector. Exercises flagged for the old
 * smartpen design take their own path: they start from empty solutions, and their component
 * launches the same URL under a /legacy prefix and finishes the container with that page's result.
 */
package com.vallenix.android.exercise.sujective.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.UniSolutions;
import com.vallenix.android.exercise.ExerciseContainer;
import com.vallenix.android.exercise.ExerciseLoader;
import com.vallenix.android.exercise.retaindatasupplier.ExerciseSupplier;
import com.vallenix.android.exercise.sujective.SubjectiveExerciseLoader;
import com.vallenix.android.exercise.timer.TimerParam;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;

import unnamed.UniSolutionsSupplier;
import unnamed.UiLifecycleDefaults;
import unnamed.ExerciseController;
import unnamed.ContainerUi;
import unnamed.RouteTargetDefaults;
import unnamed.ExerciseIntents;
import unnamed.RouteTarget;
import unnamed.RetainedDataSupplier;
import unnamed.ComponentBase;
import unnamed.Router;
import unnamed.RouteHandler;
import unnamed.RouteRequest;
import unnamed.RouteCallback;
import unnamed.SolutionsPolicy;

/**
 * Exercise ids must be digits. tiCourse is fixed to shenlun in three patterns but is free in the
 * inner prime_manual one.
 */
@Route(value = {"/{tiCourse:shenlun}/exercise/{exerciseId:\\d+}", "/inner/{tiCourse}/prime_manual/exercise/{exerciseId:\\d+}",
        "/{tiCourse:shenlun}/exercise", "/{tiCourse:shenlun}/exercise/create"}, priority = 1)
public class SubjectiveExerciseRouter implements RouteTarget {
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
        // The whole route bundle is copied into the intent, so the container sees the same
        // parameters the creator was built from.
        Intent intent = new Intent(context, ExerciseContainer.class);
        intent.putExtras(bundle);

        // The full request URL is passed on because the legacy handler reopens it under a /legacy
        // prefix.
        ExerciseIntents.putLoaderCreator(intent, new SubjectiveExerciseRouter.ExerciseLoaderCreator(
                bundle, tiCourse, request.getUrl()));
        // Activity options are converted to a Bundle only when the request carries them; otherwise
        // null is passed.
        routeHandler.start(intent, request.getRequestCode(), request.getOptions() != null ? request.getOptions().toBundle() : null);

        // Returning true reports the route as handled.
        return true;
    }

    // Captures everything the loader needs at routing time and builds the loader only when create
    // is called.
    public static class ExerciseLoaderCreator implements com.vallenix.android.exercise.ExerciseLoaderCreator {
        /**
         * Java serialization uses this value to check that a stored instance matches the class.
         */
        private static final long serialVersionUID = -7721084235877729623L;
        private final ExerciseSupplier.ExerciseParams exerciseParams;
        private final String tiCourse;
        private final TimerParam timerParam;
        private final String uri;

        /**
         * Values are read from the bundle here, once: Router injects the exercise parameters, and
         * TimerParam parses its own settings from the same bundle.
         */
        private ExerciseLoaderCreator(Bundle bundle, String tiCourse, @Deprecated String uri) {
            exerciseParams = new ExerciseSupplier.ExerciseParams();
            Router.getInstance().inject(bundle, exerciseParams);

            this.tiCourse = tiCourse;
            timerParam = new TimerParam(bundle);
            this.uri = uri;
        }

        // Exercises that need no stored solutions, and legacy smartpen exercises, start from empty solutions
        private RetainedDataSupplier createSolutionsSupplier(Exercise exercise) {
            if (SolutionsPolicy.useEmptySolutions(exercise)) {
                return new RetainedDataSupplier<>(UniSolutions.class, UniSolutions::new);
            }

            if (exercise.isSupportOldSmartpenDesign()) {
                return new RetainedDataSupplier<>(UniSolutions.class, UniSolutions::new);
            }

            // All other exercises load their solutions through UniSolutionsSupplier for this
            // course and exercise.
            return new UniSolutionsSupplier(tiCourse, exercise);
        }

        /**
         * The solutions lambda receives the loaded exercise, so the empty-or-stored choice is made
         * per exercise rather than per route.
         */
        @Override
        public ExerciseLoader create() {
            return new SubjectiveExerciseLoader(ExerciseSupplier.create(tiCourse, exerciseParams),
                    exercise -> createSolutionsSupplier(exercise),
                    new ExerciseLoaderSelector(tiCourse, timerParam, uri));
        }
    }

    // Wraps the default component factory and replaces it only for old-smartpen exercises.
    public static class ExerciseLoaderSelector implements SubjectiveExerciseLoader.ComponentFactory {

        public final SubjectiveExerciseLoader.ComponentFactory loaderFactory;
        public final String uri;

        public ExerciseLoaderSelector(String tiCourse, TimerParam timerParam, String uri) {
            this.uri = uri;
            // The default factory is built once, from the course and timer settings, and is reused
            // for every non-legacy exercise.
            loaderFactory = new SubjectiveExerciseLoader.DefaultComponentFactory(tiCourse, timerParam);
        }

        @Override
        public ComponentBase createComponent(final Exercise exercise,
                                 final UniSolutions uniSolutions, final BaseActivity activity) {
            // This uses the same flag as createSolutionsSupplier, so a legacy exercise gets both
            // empty solutions and the legacy handler.
            if (exercise.isSupportOldSmartpenDesign()) {
                return new LegacyExerciseHandler(activity, uri);
            }
            return loaderFactory.createComponent(exercise, uniSolutions, activity);
        }

    }

    // Renders nothing of its own and only forwards the user to the legacy page.
    public static class LegacyExerciseHandler implements ComponentBase {
        public final BaseActivity activity;
        public final String uri;

        public LegacyExerciseHandler(BaseActivity activity, String uri) {
            this.activity = activity;

            this.uri = uri;
        }

        @NonNull
        @Override
        public ExerciseController getController() {
            // Pairs the forwarding UI with a plain default controller.
            return new ExerciseController.Default();
        }

        @NonNull
        @Override
        public ContainerUi create() {
            return new ContainerUi() {
                @Override
                public void render(@NonNull ViewGroup parent) {
                    // Hands the exercise over to the legacy page and passes its result back
                    activity.getActivityLauncher().launch(activity,
                            new RouteRequest.Builder()
                                    .url("/legacy" + uri)
                                    .build(),
                            activityResult -> {
                                // The result is copied onto the activity before it finishes, so
                                // whoever opened the container receives the legacy page's result
                                // code and data.
                                setResult(activityResult);
                                finishWithResult(activityResult);
                            });
                }

                private void setResult(ActivityResult activityResult) {
                    activity.setResult(activityResult.getResultCode(), activityResult.getData());
                }

                private void finishWithResult(ActivityResult activityResult) {
                    // The result argument is not read here; setResult has already stored it.
                    activity.finish();
                }

                @Override
                public void destroy(BaseActivity activity) {
                    // Teardown is left to the shared UI lifecycle defaults.
                    UiLifecycleDefaults.destroy(this, activity);
                }
            };
        }
    }

}
