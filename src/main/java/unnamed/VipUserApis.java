/*
 * Retrofit interface for three member-article calls, each returning an Observable of a BaseRsp.
 * The static get asks RetrofitClient for an implementation bound to ApiConfig's root URL.
 */
package unnamed;

import com.vallenix.android.module.vip.article.data.ArticleTimeLine;
import com.vallenix.android.module.vip.article.data.MemberInfoBean;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user's side of the member article lists: the list's member info, the update reminder switch
 * and the months that have articles.
 */
public interface VipUserApis {

    static VipUserApis get() {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), VipUserApis.class);
    }

    /**
     * Both values travel as query parameters even though this is a POST.
     */
    @POST("/android/v3/member_articles/notice_reminder")
    Observable<BaseRsp<Boolean>> updateNoticeReminder(@Query("open") int open, @Query("display_loc") int displayLoc);

    /**
     * member_types is passed as one string, and timeLines takes the same pair of parameters.
     */
    @GET("/android/v3/member_articles/member_info")
    Observable<BaseRsp<MemberInfoBean>> memberInfo(@Query("member_types") String memberTypes,
            @Query("display_loc") int displayLoc);

    @GET("/android/v3/member_articles/time_lines")
    Observable<BaseRsp<List<ArticleTimeLine>>> timeLines(@Query("member_types") String memberTypes,
            @Query("display_loc") int displayLoc);
}
