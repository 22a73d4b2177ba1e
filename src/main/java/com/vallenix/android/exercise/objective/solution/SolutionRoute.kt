/*
 * Handles the solution route path by opening ExerciseContainer. The incoming bundle is copied into
 * the intent as extras. The same bundle is also used to build the SolutionParams for a
 * SolutionLoaderCreator, which is attached to the intent.
 */
package com.vallenix.android.exercise.objective.solution

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vallenix.android.exercise.ExerciseContainer
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.Route
import unnamed.ExerciseIntentHelper
import unnamed.RouteCallback
import unnamed.RouteHandler
import unnamed.RouteTarget
import unnamed.RouteRequest

@Route(value = ["/{tiCourse}/exercise/{exerciseId}/solution"])
class SolutionRoute : RouteTarget {
    @PathVariable
    private var tiCourse: String? = null

    @PathVariable
    private var exerciseId: Long = 0

    override fun handle(
        context: Context,
        launcher: RouteHandler,
        page: RouteRequest,
        bundle: Bundle,
        result: RouteCallback?
    ): Boolean {
        val intent = Intent(context, ExerciseContainer::class.java)
        intent.putExtras(bundle)
        // The params come from the same bundle that was copied into the extras, so both carry
        // identical values.
        ExerciseIntentHelper.putLoaderCreator(intent, SolutionLoaderCreator(SolutionParams(bundle)))
        launcher.start(intent, page.getRequestCode(), page.getOptions()?.toBundle())
        // Always reports the route as handled once start has been called.
        return true
    }
}
