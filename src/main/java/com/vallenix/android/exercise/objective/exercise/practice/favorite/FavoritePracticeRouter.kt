/*
 * Turns a favorite-practice route into a launch of ObjectiveExerciseContainer. The route framework
 * fills the annotated fields, and handle passes control to RouteLauncher under the
 * "favorite_practice" key. launchPractice copies those fields into an ExerciseLoaderCreator,
 * attaches it to the Intent and starts the container for a result. Later, create() parses the ids,
 * supplies the Exercise and builds each page's component.
 */
package com.vallenix.android.exercise.objective.exercise.practice.favorite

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

import unnamed.ExerciseComponent
import unnamed.ExerciseFeaturesModule
import unnamed.ExerciseDataBuilder
import unnamed.ExerciseOptions
import unnamed.FbAndroidModule
import unnamed.RouteTarget
import unnamed.QuestionIdParser
import unnamed.QuestionIndexCache
import unnamed.RouteCallback
import unnamed.RouteHandler
import unnamed.RouteLauncher
import unnamed.RouteRequest
import unnamed.TypedSupplier
import unnamed.attachExerciseLoader

@Route("/{tiCourse}/question/favorite/practice")
class FavoritePracticeRouter : RouteTarget {

    /**
     * Filled from the {tiCourse} path segment; being lateinit, reading it in launchPractice before
     * it is set throws UninitializedPropertyAccessException.
     */
    @PathVariable
    private lateinit var tiCourse: String

    @RequestParam
    private var questionIds: String? = null

    /**
     * Stays 0 when the request has no keypointId, and that 0 reaches the data builder, index
     * manager and index lookup.
     */
    @RequestParam
    private var keypointId: Long = 0

    @RequestParam
    private var title: String? = null

    @RequestParam
    private var order: String? = null

    override fun handle(context: Context, launcher: RouteHandler, page: RouteRequest, bundle: Bundle, callback: RouteCallback?): Boolean {
        // The block passes a FavoritePracticeRouter as router, and its fields feed the creator;
        // the Boolean returned is whatever RouteLauncher.launch returns.
        return RouteLauncher.launch(context, bundle, "favorite_practice", launcher, page) {
            launchPractice(context, bundle, this, launcher, page)
        }
    }

    private fun launchPractice(context: Context, bundle: Bundle, router: FavoritePracticeRouter, launcher: RouteHandler, page: RouteRequest): Boolean {
        val intent = Intent(context, ObjectiveExerciseContainer::class.java).apply {
            putExtras(bundle)
        }
        // Field values are copied into the creator here, so later changes to the router do not
        // reach it.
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
        launcher.start(intent, page.requestCode, null)
        return true
    }

    /**
     * A nested, not inner, class: it keeps no reference to the router, only these five values,
     * which create() reads on every call.
     */
    class ExerciseLoaderCreator(val tiCourse: String, val keypointId: Long, val title: String?, val questionIdsStr: String?, val order: String?) : com.vallenix.android.exercise.ExerciseLoaderCreator {
        override fun create(): ExerciseLoader {
            val strToIds = QuestionIdParser.parseIds(questionIdsStr)
            // ExerciseDataBuilder runs inside the supplier lambda with the parsed ids, so the
            // Exercise is built when the supplier invokes it, not at this line.
            val supplier = TypedSupplier(Exercise::class.java) { ExerciseDataBuilder.build(keypointId, strToIds, title) }
            // The index manager gets order ?: "", so a null order becomes an empty string there,
            // while QuestionIndexCache.findQuestionIndex receives the raw, possibly null order.
            return PageExerciseLoader(supplier) { exercise, baseAct ->
                ExerciseComponent.factory()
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
                            QuestionIndexCache.findQuestionIndex(strToIds, tiCourse, keypointId, order, "wrong")
                        )
                    )
            }
        }
    }
}
