package unnamed;

import com.vallenix.android.ke.my.detail.exercise.LectureExercise;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Lecture endpoints of a bought lecture: its exercises.
 */
public interface CouponApi {

    static CouponApi getInstance() {
        return RetrofitClient.getInstance().create(ApiConfig.getBaseUrl() + "/", CouponApi.class);
    }

    /** Creates the question-bank exercise of a lecture exercise task and returns where it is. */
    @POST("/android/{kePrefix}/v3/my/lecture_exercises/{taskId}/exercise")
    Observable<BaseRsp<LectureExercise.TikuExercise>> createExercise(@Path("kePrefix") String kePrefix,
            @Path("taskId") long lectureExerciseTaskId);

    /** The exercises not finished yet; the answer's total counts them all. */
    @GET("/android/{kePrefix}/v3/my/lectures/{lectureId}/exercises/pending")
    Observable<BaseRsp<List<LectureExercise>>> listPendingExercises(@Path("kePrefix") String kePrefix,
            @Path("lectureId") long lectureId, @Query("offset") int offset, @Query("limit") int limit);

    /** The finished exercises; the answer's total counts them all. */
    @GET("/android/{kePrefix}/v3/my/lectures/{lectureId}/exercises/finished")
    Observable<BaseRsp<List<LectureExercise>>> listFinishedExercises(@Path("kePrefix") String kePrefix,
            @Path("lectureId") long lectureId, @Query("offset") int offset, @Query("limit") int limit);
}
