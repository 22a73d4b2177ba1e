/*
 * Declares the factory for a practice exercise component, built from modules, a course string, an
 * exercise, an index manager, solution parameters and a question-done callback.
 */
package unnamed

import android.os.Bundle
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.UserAnswer
import com.vallenix.android.exercise.objective.exercise.practice.PracticeIndexManager
import com.vallenix.android.exercise.objective.solution.SolutionParams

interface PracticeExerciseComponent : ComponentBase {
    interface Factory {
        /**
         * Defaults are a fresh ExerciseFeaturesModule, SolutionParams built from an empty Bundle,
         * and a callback that ignores every answered question.
         */
        fun create(
            fbAndroidModule: FbAndroidModule,
            exerciseFeaturesModule: ExerciseFeaturesModule = ExerciseFeaturesModule(),
            tiCourse: String,
            exercise: Exercise,
            practiceIndexManager: PracticeIndexManager,
            solutionParams: SolutionParams = SolutionParams(Bundle.EMPTY),
            questionDoneCallback: QuestionDoneCallback = object : QuestionDoneCallback {
                override fun onQuestionDone(question: Question, userAnswer: UserAnswer) {
                }
            },
        ): PracticeExerciseComponent
    }
}
