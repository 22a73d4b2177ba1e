package unnamed

import com.vallenix.android.module.vip.radio.bean.RadioVideoInfoBean
import com.vallenix.android.module.vip.radio.bean.RadioVideoItemBean
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The member radio's videos: a member type's list, and one video's detail, whose "detail" is its
 * episode as JSON.
 */
interface RadioApi {
    @GET("/android/member-radio/videos/{id}")
    fun getVideoInfo(@Path("id") id: Long): Observable<BaseRsp<RadioVideoInfoBean>>

    @GET("/android/member-radio/videos")
    fun listVideos(@Query("member_type") memberType: Int): Observable<BaseRsp<List<RadioVideoItemBean>>>

    companion object {
        fun getInstance(): RadioApi =
            ServiceFactory.getInstance().create(ApiHosts.buildServiceHost("shouna") + "/", RadioApi::class.java)
    }
}
