/*
 * Retrofit service that posts a batch of study-time payloads and emits the server's boolean reply
 * as an RxJava Observable.
 */
package unnamed

import retrofit2.http.Body

import com.vallenix.android.exercise.timer.TikuUserStudyEventPayload
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.POST

interface LearnTimeApi {

    @POST("report/studyTime")
    fun reportStudyTime(@Body tikuUserStudyEventPayloads: List<TikuUserStudyEventPayload>): Observable<BaseRsp<Boolean>>

    companion object {
        @JvmStatic
        fun createApi(): LearnTimeApi {
            // The base ends in a slash, so the relative path report/studyTime resolves under
            // /activity/.
            val baseUrl = ApiConfig.getBaseUrl() + "/activity/"
            return RetrofitClient.getInstance().create(baseUrl, LearnTimeApi::class.java)
        }
    }
}
