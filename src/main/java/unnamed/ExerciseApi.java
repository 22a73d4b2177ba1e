package unnamed;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.IdName;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.UniSolutions;
import com.vallenix.android.business.question.data.report.ExerciseReport;
import com.vallenix.android.question.common.data.MixReport;
import com.vallenix.android.question.common.data.UserDownload;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** A question bank's exercises, under the bank's host ({@link ApiHosts#getHost}). */
public interface ExerciseApi {

    static ExerciseApi create(String tiCourse) {
        return ApiRequest.create(ApiHosts.getHost(tiCourse), ExerciseApi.class);
    }

    static ExerciseApi getApi(String tiCourse) {
        return create(tiCourse);
    }

    static String getBaseUrl(String tiCourse) {
        return ApiHosts.getHost(tiCourse);
    }

    /** Questions as the legacy screens take them: in the sheet's order, loaded off the main thread. */
    static Observable<List<Question>> wrapQuestions(Observable<List<Question>> questions) {
        return questions.subscribeOn(Schedulers.io());
    }

    /** Hands the exercise in (status 1), with the page the user was on. */
    @PUT("exercises/{exerciseId}/submit")
    Observable<Response<Void>> submit(@Path("exerciseId") long exerciseId, @Query("status") int status, @Query("pageIndex") int pageIndex);

    @PUT("exercises/{exerciseId}/submit")
    Observable<Response<Void>> submitShenlun(@Path("exerciseId") long exerciseId, @Query("status") int status, @Query("type") int type);

    @GET("papers/{paperId}/questions")
    Observable<List<Question>> getPaperQuestions(@Path("paperId") long paperId);

    @GET("questions")
    Observable<List<Question>> getQuestions(@Query("ids") String questionIds);

    @GET("exercises/{exerciseId}")
    Observable<Exercise> getExercise(@Path("exerciseId") long exerciseId, @Query("token") String token);

    @GET("exercises/{exerciseId}/solutions")
    Observable<UniSolutions> getUniSolutions(@Path("exerciseId") long exerciseId);

    @GET("exercises/{exerciseId}/report")
    Observable<ExerciseReport> getReport(@Path("exerciseId") long exerciseId);

    @GET("prime_manual/exercises/{exerciseId}/report")
    Observable<ExerciseReport> getPrimeManualReport(@Path("exerciseId") long exerciseId);

    /** Today's PDF export quota of the user for an exercise of the given sheet type. */
    @GET("exercises/{exerciseId}/download")
    Observable<BaseRsp<UserDownload>> getUserDownload(@Path("exerciseId") long exerciseId, @Query("type") int type);

    /** The keypoints of each of the given questions (ids joined by commas), in their order. */
    @GET("solutions/keypoints")
    Observable<List<List<IdName>>> getKeypoints(@Query("ids") String questionIds);

    @GET("exercises/{exerciseId}/mixReport")
    Observable<MixReport> getMixReport(@Path("exerciseId") long exerciseId);

    @GET("papers/{paperId}/solutions")
    Observable<UniSolutions> getPaperSolutions(@Path("paperId") long paperId);

    /** The episodes that go with an episode of a legacy question, by kind (1 remark, 2 member video, 3 video). */
    @GET("episodes/{episodeId}/kinds")
    Observable<BaseRsp<Map<Integer, Episode>>> getEpisodeKinds(@Path("episodeId") long episodeId);

    /** Starts an interview practice (from the API's root host) that spends num remarks; answers its exercise id. */
    @FormUrlEncoded
    @POST("android/{tiCourse}/mnms/student/exercises")
    Observable<BaseRsp<Integer>> createExercise(@Path("tiCourse") String tiCourse, @Field("bizId") long bizId,
                                                @Field("episodeId") long episodeId, @Field("num") int num);
}
