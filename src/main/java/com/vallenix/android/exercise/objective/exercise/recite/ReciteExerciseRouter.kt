/*
 * Handles the two recite-exercise routes by starting ObjectiveExerciseContainer with the caller's
 * extras and an ExerciseLoaderCreator attached to the intent. RouteLauncherHelper runs the launch
 * under the "recite_exercise" key, and its block calls launchContainer with this router so the
 * tiCourse path value can be read. The creator captures the course, the download flag and
 * bundle-derived parameters when it is built. Its create() returns an ExerciseLoaderImpl whose
 * last factory builds the options, request factory, timer and user-answer state for the activity.
 */
package com.vallenix.android.exercise.objective.exercise.recite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vallenix.android.exercise.ExerciseLoader
import com.vallenix.android.exercise.ExerciseLoaderImpl
import com.vallenix.android.exercise.objective.exercise.ObjectiveExerciseContainer
import com.vallenix.android.exercise.retaindatasupplier.ExerciseSupplier
import com.vallenix.android.exercise.timer.TimerCreator
import com.vallenix.android.exercise.timer.TimerParam
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.Route
import unnamed.BundleUtils
import unnamed.ExerciseFactories
import unnamed.ExerciseOptions
import unnamed.ExerciseRequestFactory
import unnamed.ExerciseTiLoader
import unnamed.FbAndroidModule
import unnamed.LoaderCreatorHelper
import unnamed.QuestionConverter
import unnamed.Router
import unnamed.RouteHandler
import unnamed.RouteLauncherHelper
import unnamed.RouteRequest
import unnamed.RouteCallback
import unnamed.RouteTarget

/**
 * The first pattern only matches when exerciseId is all digits; the second is a fixed "create"
 * path with no exercise id.
 */
@Route("/{tiCourse}/exercise/recite/{exerciseId:\\d+}", "/{tiCourse}/exercise/recite/create")
class ReciteExerciseRouter : RouteTarget {

    @PathVariable
    private lateinit var tiCourse: String

    override fun handle(
        context: Context,
        launcher: RouteHandler,
        page: RouteRequest,
        bundle: Bundle,
        callback: RouteCallback?,
    ): Boolean {
        // Whatever the helper returns is reported as this route's handled result.
        return RouteLauncherHelper.launch(
            context, bundle, "recite_exercise", launcher, page) {
            launchContainer(context, bundle, this, launcher, page)
        }
    }

    companion object {
        private fun launchContainer(
            context: Context,
            extras: Bundle,
            router: ReciteExerciseRouter,
            requestHandler: RouteHandler,
            request: RouteRequest,
        ): Boolean {
            val intent = Intent(context, ObjectiveExerciseContainer::class.java)
            // Copies every extra, so the container receives the same arguments the route was
            // called with.
            intent.putExtras(extras)
            val tiCourse = router.tiCourse
            // The download flag is resolved from the extras for this course now and stored in the
            // creator, not read again later.
            LoaderCreatorHelper.setCreator(
                intent, ExerciseLoaderCreator(tiCourse, BundleUtils.getDownloadEnable(extras, tiCourse), extras)
            )
            // Passes the request code through and gives null options when the request has none.
            requestHandler.start(intent, request.requestCode, request.getOptions()?.toBundle())
            return true
        }
    }

    class ExerciseLoaderCreator(
        val tiCourse: String,
        val downloadEnable: Boolean?,
        bundle: Bundle,
    ) : com.vallenix.android.exercise.ExerciseLoaderCreator {

        /**
         * Filled once in init from the bundle; the bundle itself is not kept as a field.
         */
        private val exerciseParams = ExerciseSupplier.ExerciseParams()
        private val timerParam: TimerParam

        init {
            // The injection must run in init, because create() only sees exerciseParams and
            // timerParam and not the bundle.
            Router.getInstance().inject(bundle, exerciseParams)
            timerParam = TimerParam(bundle)
        }

        override fun create(): ExerciseLoader {
            // The same tiCourse is used by the supplier, the per-question loader and the
            // answer-state factory, so all three work on one course.
            return ExerciseLoaderImpl(
                ExerciseSupplier.create(tiCourse, exerciseParams),
                { ExerciseTiLoader(tiCourse, it) },
                { exercise, solutions, activity ->
                    val exerciseOptions = ExerciseOptions(tiCourse, exercise).setManualSubmitOverride(downloadEnable)
                        .setSubmittedOverride(true)
                    val reportRequestFactory = ExerciseRequestFactory(exerciseOptions)
                    // The value built by the create call below is this lambda's result.
                    val userAnswerState = ExerciseFactories.factory()
                    // 提供 Activity 上下文
                    val module = FbAndroidModule(activity)
                    val questionConverter = QuestionConverter(solutions)
                    // The timer is created against the activity's lifecycle, so each activity gets
                    // its own timer.
                    val timer = TimerCreator(exercise, timerParam).createTimer(activity.lifecycle)
                    userAnswerState.create(
                        module, questionConverter,
                        reportRequestFactory, tiCourse, exercise, timer, timerParam,
                    )
                }
            )
        }

        companion object {
            private const val serialVersionUID = -7721084235877729623L
        }
    }
}
