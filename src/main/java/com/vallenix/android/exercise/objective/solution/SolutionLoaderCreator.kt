/*
 * Builds the loader that SolutionRoute stores in the intent for ExerciseContainer. create wraps an
 * ExerciseSupplier, keyed by course, exercise id and token, in ExerciseSolutionLoaderImpl. It
 * passes that loader factories for the solutions and report suppliers. It also passes a final
 * lambda that builds the Dagger component once exercise, solutions, report and activity are all
 * available. Examine exercises get a separate component; every other exercise uses the
 * builder-based solution component.
 */
package com.vallenix.android.exercise.objective.solution

import com.vallenix.android.exercise.ExerciseLoader
import com.vallenix.android.exercise.ExerciseLoaderCreator
import com.vallenix.android.exercise.ExerciseSolutionLoaderImpl
import com.vallenix.android.exercise.retaindatasupplier.ExerciseSupplier
import unnamed.DaggerExamineSolutionComponent
import unnamed.DaggerSolutionComponent
import unnamed.ExerciseReportSupplier
import unnamed.FbAndroidModule
import unnamed.QuestionConverter
import unnamed.SheetSupplier
import unnamed.SolutionListSupplier
import unnamed.SolutionReportSupplier
import unnamed.UniSolutionsSupplier

internal class SolutionLoaderCreator(private val params: SolutionParams) : ExerciseLoaderCreator {

    companion object {
        /**
         * A fixed id keeps a serialized creator readable across compatible class changes.
         */
        private const val serialVersionUID = 6911073361258604006L
    }

    override fun create(): ExerciseLoader {
        val supplier = ExerciseSupplier(this.params.tiCourse, this.params.exerciseId, this.params.token)
        return ExerciseSolutionLoaderImpl(supplier, {
            UniSolutionsSupplier(this.params.tiCourse, it)
        }, {
            ExerciseReportSupplier(this.params.tiCourse, it.id)
        }) { exercise, solutions, report, activity ->
            val examine = exercise.sheet?.features?.isExamineExercise() ?: false
            if (examine) {
                // The examine component receives the raw solutions list directly instead of a
                // QuestionConverter.
                DaggerExamineSolutionComponent.factory().create(FbAndroidModule(activity), this.params.tiCourse,
                    exercise, SolutionReportSupplier(this.params.tiCourse, exercise, report),
                    SolutionListSupplier(solutions.solutions))
            } else {
                DaggerSolutionComponent.builder().solutionParams(params)
                    .exercise(exercise)
                    .tiCourse(this.params.tiCourse)
                    .fbAndroidModule(FbAndroidModule(activity))
                    .questionConverter(QuestionConverter(solutions))
                    .indexManager(ExerciseSolutionIndexManager(this.params.tiCourse, this.params.exerciseId, this.params.onlyError,
                        this.params.index, activity.viewModelStore))
                    .sheetSupplier(if (exercise.sheet.type != 3) null else SheetSupplier(this.params.tiCourse, exercise.sheet))
                    .reportSupplier(SolutionReportSupplier(this.params.tiCourse, exercise, report))
                    .build()
            }
        }
    }
}
