package unnamed

import com.vallenix.android.business.question.data.UserAnswer
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseRspObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Hands in an exercise: the stored answers are sent first (flush); only when the server takes
 * them is the exercise submitted. [submitted] holds true once the server marks it submitted.
 */
open class BaseExerciseSubmitter(
    val store: UserAnswerStore,
    val flushFunction: ApiFunction<Map<Long, UserAnswer>, BaseRsp<Boolean>>,
    val submitFunction: ApiSupplier<BaseRsp<Boolean>>,
) : ObjectiveSubmitterType {
    val submitted = ObservableValue<Boolean>()

    override fun submit() {
        flushFunction.apply(HashMap(store.answers))
            .flatMap { rsp -> if (rsp.isSuccess) submitFunction.get() else Observable.just(rsp) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRspObserver<Boolean>() {
                override fun onSuccess(data: Boolean?) {
                    submitted.postValue(data == true)
                }

                override fun onFailed(code: Int, e: Throwable?) {
                    submitted.postValue(false)
                }
            })
    }
}
