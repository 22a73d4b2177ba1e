package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStoreOwner
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.UserAnswer
import io.reactivex.Observable
import retrofit2.Response

/**
 * An exercise's answers: kept in the exercise's store (ExerciseStores, which starts with the
 * answers the exercise came with) and queued for the server by the source.
 */
class ExerciseAnswerRepository(
    val exercise: Exercise,
    owner: ViewModelStoreOwner,
    cache: ExerciseCache,
    val source: ExerciseSource,
) : AnswerSyncer {
    val store: UserAnswerStore = ExerciseStores.of(owner, exercise)

    init {
        if (store.answers.isEmpty()) {
            store.setAnswers(cache.savedAnswers())
        }
    }

    fun get(questionId: Long): UserAnswer? = store.getUserAnswer(questionId)

    fun observe(questionId: Long): LiveData<UserAnswer> = store.observeQuestion(questionId)

    fun save(answer: UserAnswer) {
        store.saveAnswer(answer)
        source.offer(answer)
    }

    fun sync(): Observable<Response<Void>> = source.syncAnswers()

    /** Status 2: any kept answer; 0: one not yet sent; 1: one the server has. */
    override fun findAnswer(questionId: Long, status: Int): UserAnswer? {
        val answer = store.getUserAnswer(questionId) ?: return null
        return when (status) {
            0 -> answer.takeIf { source.isPending(questionId) }
            1 -> answer.takeIf { !source.isPending(questionId) }
            else -> answer
        }
    }
}
