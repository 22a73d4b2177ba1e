/*
 * Shows the report screen for an examine exercise whose course and id come from the route path.
 * onCreate builds an exercise supplier and three lambdas (a solutions request, a report request,
 * and a component builder that combines the exercise, its solutions and its report), passes them
 * to ExerciseSolutionLoaderImpl, wraps that loader in ExerciseContainerUI and attaches it to this
 * activity.
 */
package com.vallenix.android.exercise.objective.solution.examine

import android.os.Bundle

import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.UniSolutions
import com.vallenix.android.business.question.data.report.ExerciseReport
import com.vallenix.android.exercise.ExerciseContainerUI
import com.vallenix.android.exercise.ExerciseSolutionLoaderImpl
import com.vallenix.android.exercise.retaindatasupplier.ExerciseSupplier
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.Route

import unnamed.ComponentBuilders
import unnamed.ExerciseReportData
import unnamed.ExerciseReportRequest
import unnamed.FbAndroidModule
import unnamed.SolutionList
import unnamed.UniSolutionsRequest

@Route("/{tiCourse}/exercise/examine/{exerciseId}/report")
class ExamineExerciseReportActivity : BaseActivity() {
    /**
     * Both fields are filled from the matching route placeholders; tiCourse is lateinit, so
     * reading it in onCreate before it has been assigned throws.
     */
    @PathVariable
    private lateinit var tiCourse: String
    @PathVariable
    private var exerciseId = 0L

    override fun isImmersive() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val exerciseSupplier = ExerciseSupplier(tiCourse, exerciseId)
        // Both request lambdas take the Exercise as an argument, so they can only be invoked once
        // an exercise is at hand; the report request uses exercise.id, not the route's exerciseId.
        val solutionsRequestFactory = { exercise: Exercise ->
            UniSolutionsRequest(tiCourse, exercise)
        }
        val reportRequestFactory = { exercise: Exercise ->
            ExerciseReportRequest(tiCourse, exercise.id)
        }
        // The builder passes tiCourse and the exercise both directly and inside
        // ExerciseReportData, and wraps only the solutions list of UniSolutions.
        val componentBuilder = { exercise: Exercise, uniSolutions: UniSolutions, exerciseReport: ExerciseReport, baseActivity: BaseActivity ->
            ComponentBuilders.factory().create(
                FbAndroidModule(baseActivity),
                tiCourse,
                exercise,
                ExerciseReportData(
                    tiCourse,
                    exercise,
                    exerciseReport
                ),
                SolutionList(uniSolutions.solutions)
            )
        }
        val containerUi = ExerciseContainerUI(
            ExerciseSolutionLoaderImpl(
                exerciseSupplier,
                solutionsRequestFactory,
                reportRequestFactory,
                componentBuilder
            )
        )
        containerUi.attach(this, savedInstanceState)
    }
}
