package com.vallenix.android.exercise.sujective

import androidx.lifecycle.LiveData
import com.vallenix.android.business.question.data.UserAnswer
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseRspObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import unnamed.AnswerRepositoryAdapter
import unnamed.ExerciseTimer
import unnamed.SaveErrorHandler
import unnamed.UserAnswerState

/**
 * The answers of the exercise being answered. Each answer given takes the time spent since the
 * previous one (on the exercise's timer); it is sent at once unless kept for a batch. A send the
 * server refuses goes to the error handler with its HTTP code.
 */
class UserAnswerStateImpl(
    private val repository: AnswerRepositoryAdapter,
    private val timer: ExerciseTimer,
    private val syncErrorHandler: SaveErrorHandler,
) : UserAnswerState {
    private var answeredAt = timer.elapsedSeconds

    override fun getUserAnswer(questionId: Long): UserAnswer? = repository.get(questionId)

    override fun observeUserAnswer(questionId: Long): LiveData<UserAnswer?> =
        repository.observe(questionId) as LiveData<UserAnswer?>

    override fun updateUserAnswer(questionId: Long, userAnswer: UserAnswer, batchSave: Boolean) {
        val now = timer.elapsedSeconds
        userAnswer.questionId = questionId
        userAnswer.time += maxOf(0, now - answeredAt)
        answeredAt = now
        repository.save(userAnswer)
        if (!batchSave) {
            syncAnswers(null)
        }
    }

    override fun syncAnswers(observer: BaseRspObserver<Boolean>?) {
        repository.sync()
            .map { BaseRsp<Boolean>().apply { code = 1; data = it } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRspObserver<Boolean>() {
                override fun onSuccess(data: Boolean?) {
                    observer?.onSuccess(data)
                }

                override fun onFailed(code: Int, e: Throwable?) {
                    syncErrorHandler.onSaveFailed(if (e is HttpException) e.code() else code, e, this@UserAnswerStateImpl)
                    observer?.onFailed(code, e)
                }
            })
    }
}
