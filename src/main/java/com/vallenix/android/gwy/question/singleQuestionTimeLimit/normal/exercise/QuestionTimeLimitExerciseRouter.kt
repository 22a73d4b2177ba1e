/*
 * Turns a route request into an activity launch: the route's bundle goes onto the intent as extras
 * and also into the loader creator, together with the course taken from the path, and then the
 * launcher starts the exercise screen.
 */
package com.vallenix.android.gwy.question.singleQuestionTimeLimit.normal.exercise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vallenix.android.exercise.objective.exercise.ObjectiveExerciseContainer
import com.vallenix.android.router.annotation.PathVariable
import unnamed.ExerciseIntents
import unnamed.RouteCallback
import unnamed.RouteHandler
import unnamed.RouteRequest
import unnamed.RouteTarget

/** Opens a time-limited exercise (new or by id) in the exercise screen, loaded by this package's ExerciseLoaderCreator. */
class QuestionTimeLimitExerciseRouter : RouteTarget {

    /**
     * Filled from the route path; since it is lateinit, reading it before it is set throws.
     */
    @PathVariable
    private lateinit var tiCourse: String

    override fun handle(context: Context, launcher: RouteHandler, page: RouteRequest, bundle: Bundle, callback: RouteCallback?): Boolean {
        val intent = Intent(context, ObjectiveExerciseContainer::class.java)
        intent.putExtras(bundle)
        ExerciseIntents.putLoaderCreator(intent, ExerciseLoaderCreator(tiCourse, bundle))
        // The request code comes from the page; with no options the launch gets a null bundle.
        launcher.start(intent, page.getRequestCode(), page.getOptions()?.toBundle())
        return true
    }
}
