package unnamed

import retrofit2.http.Body

import com.vallenix.android.exercise.timer.TikuUserStudyEventPayload
import com.vallenix.android.retrofit.data.BaseRsp

interface LearnTimeApi {

    /**
     * The whole payload list goes in one request body.
     */
    @PostEndpoint("report/studyTime")
    fun reportStudyTime(@Body tikuUserStudyEventPayloads: List<TikuUserStudyEventPayload>): ResponseStream<BaseRsp<Boolean>>

    companion object {
        @JvmStatic
        fun createApi(): LearnTimeApi {
            // The trailing slash keeps endpoint paths under /activity/.
            val baseUrl = baseUrl() + "/activity/"
            return ApiClient.getInstance().getApi(baseUrl, LearnTimeApi::class.java)
        }
    }
}
