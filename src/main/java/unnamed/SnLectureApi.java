/*
 * Retrofit interface for the signed-in user's bought lectures. getInstance builds the proxy
 * against the root URL. Each call returns an Observable that sends its request when subscribed,
 * and the lecture prefix fills the path's first segment.
 */
package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.snke.my.detail.data.SnLectureSummary;
import com.vallenix.android.snke.my.lecture.PurchasedLecture;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The user's own lectures.
 */
public interface SnLectureApi {

    /**
     * The paths below start with a slash, so Retrofit resolves them from the root URL's host and
     * ignores any path part of that URL.
     */
    static SnLectureApi getInstance() {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), SnLectureApi.class);
    }

    /**
     * Pages by offset: start is the index of the first lecture and len is the page size, so the
     * second page of 20 is start=20, len=20.
     */
    @GET("/android/{kePrefix}/v3/my/lectures/purchased")
    Observable<BaseRsp<List<PurchasedLecture>>> listPurchasedLectures(@Path("kePrefix") String kePrefix,
                                                                      @Query("start") int start,
                                                                      @Query("len") int len);

    /** A bought lecture with its stat, for its detail page. */
    @GET("/android/{kePrefix}/v3/my/lectures/{lectureId}/summary")
    Observable<BaseRsp<SnLectureSummary>> getLectureSummary(@Path("kePrefix") String kePrefix,
                                                            @Path("lectureId") long lectureId);
}
