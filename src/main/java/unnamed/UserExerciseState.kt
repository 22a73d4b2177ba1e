package unnamed

import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.UserAnswer
import com.vallenix.android.business.question.data.report.ExerciseReport

/** What the user handed in for a submitted exercise: the answers it holds and its report. */
class UserExerciseState(private val exercise: Exercise, private val report: ExerciseReport?) {
    fun getUserAnswer(questionId: Long): UserAnswer? = exercise.userAnswers?.get(questionId)

    fun getReport(): ExerciseReport? = report
}
