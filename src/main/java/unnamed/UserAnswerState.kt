package unnamed

import androidx.lifecycle.LiveData
import com.vallenix.android.business.question.data.UserAnswer
import com.vallenix.android.retrofit.observer.BaseRspObserver

/**
 * The user's answers of the exercise being answered, by question id: read, watched, changed
 * (kept locally, or saved at once unless batchSave) and sent to the server.
 */
interface UserAnswerState {

    fun getUserAnswer(questionId: Long): UserAnswer?

    fun observeUserAnswer(questionId: Long): LiveData<UserAnswer?>

    fun updateUserAnswer(questionId: Long, userAnswer: UserAnswer, batchSave: Boolean)

    fun syncAnswers(observer: BaseRspObserver<Boolean>?)

    /** Starts the exercise over without its answers; a state that can't start over keeps them. */
    fun reset() {
    }
}
