/*
 * Turns a wrong-question practice route into a launch of ObjectiveExerciseContainer. The route
 * framework fills the annotated fields from the path and query. handle gives control to
 * RouteLauncher under the "wrong_practice" key, and launchPractice copies the incoming extras into
 * an Intent. It attaches an ExerciseLoaderCreator built from the field values and starts the
 * container for a result. The creator later builds a PageExerciseLoader, whose per-page components
 * come from PracticeSolutionFactoryProvider.
 */
package com.vallenix.android.exercise.objective.exercise.practice.wrong

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.exercise.ExerciseLoader
import com.vallenix.android.exercise.objective.PageExerciseLoader
import com.vallenix.android.exercise.objective.exercise.ObjectiveExerciseContainer
import com.vallenix.android.exercise.objective.exercise.practice.PracticeIndexManager
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route

import unnamed.ExerciseDataBuilder
import unnamed.ExerciseOptions
import unnamed.ExerciseFeaturesModule
import unnamed.FbAndroidModule
import unnamed.RouteTarget
import unnamed.PracticeSolutionFactoryProvider
import unnamed.QuestionIdParser
import unnamed.QuestionIndexCache
import unnamed.RouteCallback
import unnamed.RouteHandler
import unnamed.RouteLauncher
import unnamed.RouteRequest
import unnamed.TypedSupplier
import unnamed.attachExerciseLoader

@Route("/{tiCourse}/question/wrong/practice")
class WrongPracticeRouter : RouteTarget {
    /**
     * Taken from the {tiCourse} path segment; lateinit, so it must be set before launchPractice
     * reads it.
     */
    @PathVariable
    private lateinit var tiCourse: String

    @RequestParam
    private var questionIds: String? = null

    /**
     * Defaults to 0 when the query has no keypointId.
     */
    @RequestParam
    private var keypointId: Long = 0

    @RequestParam
    private var title: String? = null

    @RequestParam
    private var order: String? = null

    override fun handle(
        context: Context,
        launcher: RouteHandler,
        page: RouteRequest,
        bundle: Bundle,
        callback: RouteCallback?
    ): Boolean {
        // Runs launchPractice as the block under the "wrong_practice" key, passing a
        // WrongPracticeRouter as router; the Boolean returned comes from RouteLauncher.launch.
        return RouteLauncher.launch(
            context,
            bundle,
            "wrong_practice",
            launcher,
            page
        ) { launchPractice(context, bundle, this, launcher, page) }
    }

    private fun launchPractice(
        context: Context,
        bundle: Bundle,
        router: WrongPracticeRouter,
        launcher: RouteHandler,
        page: RouteRequest,
    ): Boolean {
        // The Intent targets ObjectiveExerciseContainer and carries every extra of the incoming
        // bundle.
        val intent = Intent(context, ObjectiveExerciseContainer::class.java).apply {
            putExtras(bundle)
        }
        // The router's current field values are copied into the creator here; the creator is a
        // nested class holding only these five values.
        with(router) {
            intent.attachExerciseLoader(
                ExerciseLoaderCreator(
                    tiCourse = tiCourse,
                    keypointId = keypointId,
                    title = title,
                    questionIdsStr = questionIds,
                    order = order
                )
            )
        }
        // Starts the container for a result with the calling page's request code and no options,
        // then reports the route as handled.
        launcher.start(intent, page.getRequestCode(), null)
        return true
    }

    /**
     * Kept separate from the router so the loader can be rebuilt from plain values; each create()
     * call starts again from these fields.
     */
    class ExerciseLoaderCreator(
        val tiCourse: String,
        val keypointId: Long,
        val title: String?,
        val questionIdsStr: String?,
        val order: String?
    ) : com.vallenix.android.exercise.ExerciseLoaderCreator {
        override fun create(): ExerciseLoader {
            // The id string is parsed once per create() call, and the same parsed value feeds both
            // the Exercise builder and the question index lookup.
            val strToIds = QuestionIdParser.parseIds(questionIdsStr)
            val supplier =
                TypedSupplier(Exercise::class.java) { ExerciseDataBuilder.build(keypointId, strToIds, title) }
            // Each page's component turns manual submit off and shows answers as submitted. The
            // index manager is given order ?: "", so a missing order becomes an empty string
            // there. QuestionIndexCache.findQuestionIndex gets order unchanged and may receive
            // null. For example, with no order and no keypointId, the manager gets "" and 0, while
            // the lookup gets null and 0.
            return PageExerciseLoader(
                supplier,
                { exercise, baseAct ->
                    PracticeSolutionFactoryProvider
                        .factory()
                        .create(
                            FbAndroidModule(baseAct),
                            ExerciseFeaturesModule(
                                ExerciseOptions(tiCourse, exercise)
                                    .setManualSubmitOverride(false)
                                    .setAnswerVisibleOverride(true)
                                    .setSubmittedOverride(true)
                            ),
                            tiCourse,
                            exercise,
                            PracticeIndexManager(
                                tiCourse,
                                keypointId,
                                order ?: "",
                                "wrong",
                                QuestionIndexCache.findQuestionIndex(
                                    strToIds,
                                    tiCourse,
                                    keypointId,
                                    order,
                                    "wrong"
                                )
                            )
                        )
                }
            )
        }
    }
}
