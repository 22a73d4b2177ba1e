/*
 * Retrofit interface for item feedback. It reads the feedback types, asks for image upload slots
 * and posts a feedback. Each call returns an Observable that sends its request when subscribed.
 */
package unnamed

import com.vallenix.android.module.snmanage.feedback.FeedbackSubmit
import com.vallenix.android.module.snmanage.feedback.FeedbackType
import com.vallenix.android.module.snmanage.feedback.OssUploader
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The item management service: batch number feedback and the upload slots of its images.
 */
interface SnManageApi {
    @GET("/android/sn-manage/feedback/types")
    fun getFeedbackTypes(): Observable<BaseRsp<List<FeedbackType>>>

    @POST("/android/sn-manage/feedback")
    fun submitFeedback(@Body submit: FeedbackSubmit): Observable<BaseRsp<Int>>

    /**
     * count is how many slots to ask for, for example 3 for three images.
     */
    @GET("/android/sn-manage/upload-urls")
    fun getUploadUrls(@Query("count") count: Int): Observable<BaseRsp<List<OssUploader>>>

    companion object {
        // The slash is added to the "shouna" service host because Retrofit requires a base URL
        // that ends with a slash.
        fun getInstance(): SnManageApi =
            ServiceFactory.getInstance().create(ApiHosts.buildServiceHost("shouna") + "/", SnManageApi::class.java)
    }
}
