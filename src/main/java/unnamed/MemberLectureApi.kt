/*
 * Retrofit service for a course's member lectures, each call returning an Observable of a BaseRsp.
 * getInstance() asks ServiceFactory for it, with a base URL built from the service host for
 * "shouna" plus a trailing slash.
 */
package unnamed

import com.vallenix.android.module.vip.course.data.MemberLecture
import com.vallenix.android.module.vip.course.data.MemberLectureFilterLabel
import com.vallenix.android.module.vip.course.data.MemberLectureTab
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The member lectures of a course: its tabs, one tab's lecture sets, and the filter labels.
 */
interface MemberLectureApi {
    @GET("/android/member-lectures/{courseId}/tabs")
    fun getLectureTabs(@Path("courseId") courseId: Int): Observable<BaseRsp<List<MemberLectureTab>>>

    /**
     * Both ids are Int path segments, e.g. courseId 5 and tabId 2 give
     * /android/member-lectures/5/tabs/2.
     */
    @GET("/android/member-lectures/{courseId}/tabs/{tabId}")
    fun getLecture(@Path("courseId") courseId: Int, @Path("tabId") tabId: Int): Observable<BaseRsp<MemberLecture>>

    /**
     * jiao_an goes as a query parameter, sent as ?jiao_an=<value>.
     */
    @GET("/android/member-lectures/filter-labels")
    fun getFilterLabels(@Query("jiao_an") jiaoAn: Int): Observable<BaseRsp<List<MemberLectureFilterLabel>>>

    companion object {
        @JvmStatic
        fun getInstance(): MemberLectureApi =
            ServiceFactory.getInstance().create(ApiHosts.buildServiceHost("shouna") + "/", MemberLectureApi::class.java)
    }
}
