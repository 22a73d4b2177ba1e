/*
 * Answers the paper-solution route by opening ExerciseContainer with the incoming extras and a
 * PaperExerciseLoaderCreator built from the path values. The container then loads the paper
 * through that creator.
 */
package com.vallenix.android.exercise.objective.browsersolution.routers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vallenix.android.exercise.ExerciseContainer
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import unnamed.ExerciseIntents
import unnamed.RouteCallback
import unnamed.RouteTarget
import unnamed.RouteHandler
import unnamed.RouteRequest

/**
 * 路由跳转的
 * /{$tikuPrefix}/paper/{$paperId}/solution
 */

@Route("/{tiCourse}/paper/{paperId}/solution")
class PaperSolutionRouter : RouteTarget {

    @PathVariable
    private var paperId: Long = 0

    /**
     * lateinit, so handle fails with UninitializedPropertyAccessException if this was never
     * assigned.
     */
    @PathVariable
    private lateinit var tiCourse: String

    /**
     * Only passed through inside the bundle extras; this class never reads it.
     */
    @RequestParam
    private var title: String? = null

    override fun handle(
        context: Context,
        launcher: RouteHandler,
        page: RouteRequest,
        bundle: Bundle,
        callback: RouteCallback?
    ): Boolean {
        val intent = Intent(context, ExerciseContainer::class.java)
        intent.putExtras(bundle)
        ExerciseIntents.putLoaderCreator(
            intent, PaperExerciseLoaderCreator(tiCourse, paperId)
        )
        launcher.start(intent, page.getRequestCode(), page.getOptions()?.toBundle())
        // Returning true reports the route as handled after the activity start is requested.
        return true
    }
}
