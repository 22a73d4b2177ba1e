/*
 * Handles the ketang exercise route by building an intent for ObjectiveExerciseContainer. The
 * intent carries the incoming bundle and an ExerciseLoaderCreator that holds the parsed path and
 * request values, and the launch is then handed to RouteLauncherHelper. Later, create builds an
 * ExerciseLoaderImpl from an ExerciseSupplier, an ExerciseTiLoader factory and a component
 * factory. The component factory picks a single-time component when the sheet's singleTime feature
 * is positive, and otherwise a standard component with a timer.
 */
package com.vallenix.android.gwy.question.exercise.ketang

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.UniSolutions
import com.vallenix.android.exercise.ExerciseLoader
import com.vallenix.android.exercise.ExerciseLoaderImpl
import com.vallenix.android.exercise.objective.exercise.ObjectiveExerciseContainer
import com.vallenix.android.exercise.retaindatasupplier.ExerciseSupplier
import com.vallenix.android.exercise.timer.TimerCreator
import com.vallenix.android.exercise.timer.TimerParam
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import unnamed.ActivityProvider
import unnamed.ExerciseComponentImpl
import unnamed.ExerciseTiLoader
import unnamed.LoaderCreatorHelper
import unnamed.ExerciseOptions
import unnamed.ExerciseRequestFactory
import unnamed.FbAndroidModule
import unnamed.RouteLauncherHelper
import unnamed.RouteTarget
import unnamed.QuestionConverter
import unnamed.RouteCallback
import unnamed.RouteHandler
import unnamed.RouteRequest
import unnamed.SingleTimeExerciseComponentImpl

/**
 * The exerciseId segment must be all digits. For example, /ketang/xyz/exercise/42 binds tiCourse
 * to xyz and exerciseId to 42, while a non-numeric id does not match this route.
 */
@Route("/ketang/{tiCourse}/exercise/{exerciseId:\\d+}")
class KeTangExerciseRouter : RouteTarget {
    @PathVariable
    private lateinit var tiCourse: String

    @PathVariable
    private var exerciseId: Long = 0

    /**
     * isViewMode and ocrAnswers stay false unless the router fills them from request parameters.
     */
    @RequestParam
    private var isViewMode = false

    @RequestParam
    private var ocrAnswers = false
    override fun handle(
        context: Context,
        launcher: RouteHandler,
        page: RouteRequest,
        bundle: Bundle,
        callback: RouteCallback?
    ): Boolean {
        // Wrapped in a lambda so the container activity is launched only when RouteLauncherHelper runs
        // it. The true result reports the route as handled.
        val grayRunnable =
            {
                val intent = Intent(context, ObjectiveExerciseContainer::class.java)
                intent.putExtras(bundle)
                LoaderCreatorHelper.setCreator(
                    intent,
                    ExerciseLoaderCreator(
                        tiCourse,
                        exerciseId,
                        isViewMode,
                        ocrAnswers
                    )
                )
                launcher.start(intent, page.requestCode, page.options?.toBundle())
                true
            }
        // The result is whatever RouteLauncherHelper returns for the "ketang_exercise" key.
        return RouteLauncherHelper.launch(
            context,
            bundle,
            "ketang_exercise",
            launcher, page
        ) { grayRunnable.invoke() }
    }

    /**
     * Holds only the four route values, so no loader is built until create is called.
     */
    class ExerciseLoaderCreator(
        val tiCourse: String,
        val exerciseId: Long,
        val isViewMode: Boolean,
        val ocrAnswers: Boolean
    ) : com.vallenix.android.exercise.ExerciseLoaderCreator {
        /**
         * One TimerParam per creator is shared by TimerCreator and the standard component, so both
         * use the same timer settings across create calls.
         */
        private val timerParam: TimerParam = TimerParam()
        override fun create(): ExerciseLoader {
            // Before choosing a component, the third lambda sets exercise.status to 1 in view mode
            // and otherwise leaves it unchanged.
            return ExerciseLoaderImpl(
                ExerciseSupplier(
                    tiCourse,
                    exerciseId,
                    null
                ),
                { exercise: Exercise -> ExerciseTiLoader(tiCourse, exercise) },
                { exercise: Exercise, solutions: UniSolutions, activity: BaseActivity ->
                    exercise.status = if (isViewMode) 1 else exercise.status
                    // singleTime falls back to 0 when the sheet or its features are null. A
                    // singleTime of 30 takes the single-time branch, while null features take the
                    // standard branch.
                    val singleTime =
                        if (exercise.sheet == null || exercise.sheet!!.features == null) 0 else exercise.sheet!!.features.singleTime
                    if (singleTime > 0) {
                        // This branch gets no ExerciseOptions, timer or ActivityProvider, so
                        // ocrAnswers has no effect here.
                        SingleTimeExerciseComponentImpl.factory().create(
                            FbAndroidModule(activity),
                            QuestionConverter(solutions),
                            tiCourse,
                            exercise
                        )
                    } else {
                        // The standard component hides the submit button through the override and
                        // applies ocrAnswers. Its timer is created against the activity lifecycle.
                        ExerciseComponentImpl.builder().create(
                            FbAndroidModule(activity),
                            QuestionConverter(
                                solutions
                            ),
                            ExerciseRequestFactory(
                                ExerciseOptions(
                                    tiCourse,
                                    exercise
                                )
                                    .setOcrAnswers(
                                        ocrAnswers
                                    )
                                    .setSubmitButtonVisibleOverride(false)
                            ),
                            tiCourse,
                            exercise,
                            TimerCreator(exercise, timerParam).createTimer(activity.lifecycle),
                            timerParam,
                            ActivityProvider(activity)
                        )
                    }
                }
            )
        }
    }
}
