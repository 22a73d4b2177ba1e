package unnamed;

import com.vallenix.android.exercise.objective.solution.NoticeUI;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The notices of a question: the hard points of its stem and of its options, each a key and its
 * explanation.
 */
public interface NoticeApi {

    @GET("android/{tiCourse}/notices/{noticeId}")
    Observable<BaseRsp<NoticeUI.NoticeContent>> getNotice(@Path("tiCourse") String tiCourse, @Path("noticeId") long noticeId);

    static NoticeApi getInstance() {
        return ApiRequest.create(ApiConfig.getRootUrl(), NoticeApi.class);
    }
}
