/*
 * Component interface whose nested factory builds it from two modules, a course string, an
 * exercise, an index manager and solution parameters.
 */
package unnamed

import android.os.Bundle

import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.exercise.objective.exercise.practice.PracticeIndexManager
import com.vallenix.android.exercise.objective.solution.SolutionParams

interface PracticeSolutionComponent : ComponentBase {

    interface PracticeSolutionComponentFactory {
        /**
         * Callers may omit exerciseFeaturesModule and solutionParams; defaults are a fresh module
         * and parameters from an empty Bundle.
         */
        fun create(
            fbAndroidModule: FbAndroidModule,
            exerciseFeaturesModule: ExerciseFeaturesModule = ExerciseFeaturesModule(),
            tiCourse: String,
            exercise: Exercise,
            practiceIndexManager: PracticeIndexManager,
            solutionParams: SolutionParams = SolutionParams(Bundle.EMPTY)
        ): PracticeSolutionComponent
    }
}
