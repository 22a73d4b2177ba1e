package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.UserAnswer
import com.vallenix.android.business.question.data.report.ExerciseReport
import com.vallenix.android.retrofit.observer.BaseRspObserver

/**
 * What the user handed in for a submitted exercise: the answers it holds, which no longer change,
 * and its report.
 */
class UserExerciseState(private val exercise: Exercise, private val report: ExerciseReport?) : UserAnswerState {
    override fun getUserAnswer(questionId: Long): UserAnswer? = exercise.userAnswers?.get(questionId)

    fun getReport(): ExerciseReport? = report

    override fun observeUserAnswer(questionId: Long): LiveData<UserAnswer?> = MutableLiveData(getUserAnswer(questionId))

    override fun updateUserAnswer(questionId: Long, userAnswer: UserAnswer, batchSave: Boolean) {
    }

    override fun syncAnswers(observer: BaseRspObserver<Boolean>?) {
        observer?.onSuccess(true)
    }
}
