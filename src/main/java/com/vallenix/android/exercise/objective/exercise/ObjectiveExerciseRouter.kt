/*
 * Sends three exercise URL patterns to ObjectiveExerciseContainer: one that creates an exercise
 * and two that open one by numeric id. handle copies the incoming bundle into the intent and
 * attaches an ExerciseLoaderCreator. It then starts the container with the request's code and
 * options. The creator captures the course, the download flag, the OCR flag, and the exercise and
 * timer parameters read from the bundle. Its create() then builds an ExerciseLoaderImpl whose
 * component factory picks a single-time component or a timed objective component for each
 * exercise.
 */
package com.vallenix.android.exercise.objective.exercise

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.vallenix.android.exercise.ExerciseLoader
import com.vallenix.android.exercise.ExerciseLoaderImpl
import com.vallenix.android.exercise.retaindatasupplier.ExerciseSupplier
import com.vallenix.android.exercise.timer.TimerCreator
import com.vallenix.android.exercise.timer.TimerParam
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route

import unnamed.BundleUtils
import unnamed.ObjectiveExerciseComponentImpl
import unnamed.ExerciseFeaturesModule
import unnamed.ExerciseTiLoader
import unnamed.ExerciseOptions
import unnamed.FbAndroidModule
import unnamed.LoaderCreatorHelper
import unnamed.RouteTarget
import unnamed.QuestionConverter
import unnamed.RouteCallback
import unnamed.RouteHandler
import unnamed.RouteRequest
import unnamed.RouteLauncherHelper
import unnamed.Router
import unnamed.SingleTimeExerciseComponentImpl

/**
 * The exerciseId segment must be all digits, so "/abc/exercise/42" matches but "/abc/exercise/x42"
 * does not.
 */
@Route(value = ["/{tiCourse}/exercise/create", "/{tiCourse}/exercise/{exerciseId:\\d+}", "/{tiCourse}/exercise/{exerciseId:\\d+}/open"])
class ObjectiveExerciseRouter : RouteTarget {

    /**
     * Filled from the {tiCourse} path segment; being lateinit, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @PathVariable private lateinit var tiCourse: String

    /**
     * Taken from the ocrAnswers query parameter, staying false when it is absent.
     */
    @RequestParam private var ocrAnswers: Boolean = false

    override fun handle(
        context: Context,
        launcher: RouteHandler,
        page: RouteRequest,
        bundle: Bundle,
        callback: RouteCallback?
    ): Boolean {
        // RouteLauncherHelper decides, under the "objective_exercise" key, whether this block runs.
        // The block launches the container and returns true.
        return RouteLauncherHelper.launch(context, bundle, "objective_exercise", launcher, page) {
            val intent = Intent(context, ObjectiveExerciseContainer::class.java)
            // Every extra is forwarded, so the container sees the same keys that the creator reads
            // below.
            intent.putExtras(bundle)
            // The creator copies tiCourse and ocrAnswers at this moment, so later changes to this
            // router's fields do not reach it.
            LoaderCreatorHelper.setCreator(
                intent,
                ExerciseLoaderCreator(
                    tiCourse,
                    BundleUtils.getDownloadEnable(bundle, tiCourse),
                    ocrAnswers,
                    bundle
                )
            )
            // A request without options passes a null options bundle.
            launcher.start(
                intent,
                page.getRequestCode(),
                page.getOptions()?.toBundle()
            )
            true
        }
    }

    class ExerciseLoaderCreator(
        val tiCourse: String,
        val downloadEnable: Boolean?,
        val ocrAnswers: Boolean,
        bundle: Bundle,
    ) : com.vallenix.android.exercise.ExerciseLoaderCreator {
        companion object {
            /**
             * Pins the serialization version of this creator, so a stored creator can be read back
             * as long as its fields stay compatible.
             */
            private const val serialVersionUID = -7721084235877729623L
        }

        private val exerciseParams = ExerciseSupplier.ExerciseParams()
        private val timerParam: TimerParam
        init {
            // The exercise parameters are read from the bundle once, in the constructor; the
            // bundle itself is not kept as a field.
            Router.getInstance().inject(bundle, exerciseParams)
            timerParam = TimerParam(bundle)
        }

        /**
         * Each call builds a new loader, but all of them share the same exerciseParams and
         * timerParam objects.
         */
        override fun create(): ExerciseLoader {
            return ExerciseLoaderImpl(
                ExerciseSupplier.create(
                    tiCourse,
                    exerciseParams
                ),
                { exercise ->
                    ExerciseTiLoader(tiCourse, exercise)
                },
                { exercise, solutions, activity ->
                    // Sheets with a singleTime feature get their own component without the exercise timer
                    if ((exercise.sheet?.features?.singleTime ?: 0)  > 0) {
                        // This branch passes neither ocrAnswers nor downloadEnable, so both flags
                        // only affect timed exercises.
                        SingleTimeExerciseComponentImpl.factory().create(FbAndroidModule(activity), QuestionConverter(solutions), tiCourse, exercise)
                    } else {
                        // Reached when the sheet or its features is null or singleTime is 0 or
                        // less. For example, singleTime 0 goes here, with a timer tied to the
                        // activity's lifecycle and view model store.
                        ObjectiveExerciseComponentImpl.componentFactory().create(
                            FbAndroidModule(activity), QuestionConverter(solutions),
                            ExerciseFeaturesModule(
                                ExerciseOptions(tiCourse, exercise)
                                    .setOcrAnswers(ocrAnswers)
                                    .setManualSubmitOverride(downloadEnable)
                            ),
                            tiCourse, exercise,
                            TimerCreator(
                                exercise,
                                timerParam
                            ).create(activity.lifecycle, activity.viewModelStore), timerParam
                        )
                    }
                }
            )
        }
    }
}
