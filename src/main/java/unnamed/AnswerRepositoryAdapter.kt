package unnamed

import androidx.lifecycle.LiveData
import com.vallenix.android.business.question.data.UserAnswer
import io.reactivex.Observable
import retrofit2.HttpException
import retrofit2.Response

/**
 * The answer repository as the answer state uses it: a save kept for a batch waits for the next
 * sync; a sync the server refuses fails with its HTTP code.
 */
class AnswerRepositoryAdapter(val repository: ExerciseAnswerRepository) {

    fun get(questionId: Long): UserAnswer? = repository.get(questionId)

    fun observe(questionId: Long): LiveData<UserAnswer> = repository.observe(questionId)

    fun save(answer: UserAnswer) = repository.save(answer)

    fun sync(): Observable<Boolean> = repository.sync().map { response: Response<Void> ->
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        true
    }
}
