package unnamed;

import com.vallenix.android.business.pay.data.Coupon;

import com.vallenix.android.business.ke.data.CourseNav;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeNode;
import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.business.pay.data.LectureRecCoupons;
import com.vallenix.android.ke.data.AgreementInfo;
import com.vallenix.android.ke.data.LectureComment;
import com.vallenix.android.ke.data.LectureSummary;
import com.vallenix.android.ke.my.detail.exercise.ExerciseSummary;
import com.vallenix.android.ke.my.detail.filter.TagGroup;
import com.vallenix.android.ke.my.detail.header.bean.EpisodeStudyProgressData;
import com.vallenix.android.ke.my.detail.exercise.LectureExercise;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Lecture endpoints of a bought lecture: the lecture, its episode nodes and its exercises.
 */
public interface CouponApi {

    static CouponApi getInstance() {
        return RetrofitClient.getInstance().create(ApiConfig.getBaseUrl() + "/", CouponApi.class);
    }

    /** The coupon a member type gives a user who has never been a member, if any. */
    @GET("/android/v3/member_coupons/{memberType}")
    Observable<BaseRsp<Coupon>> getMemberCoupon(@Path("memberType") int memberType);

    /** Reports that the user took a coupon offered on a page (desc: where). */
    @POST("/android/v3/coupon/receive_report")
    Observable<BaseRsp<Boolean>> reportCouponReceive(@Query("desc") String desc);

    /** The coupons recommended for a lecture in a scene, the chosen one first. */
    @GET("/android/v3/coupon/lecture_rec_coupons")
    Observable<BaseRsp<LectureRecCoupons>> getLectureRecCoupons(@Query("scene") int scene, @Query("lecture_id") long lectureId,
            @Query("selected_coupon_sk") String selectedCouponSk);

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

    @GET("/android/{kePrefix}/v3/lectures/{lectureId}")
    Observable<BaseRsp<Lecture>> getLecture(@Path("kePrefix") String kePrefix, @Path("lectureId") long lectureId);

    /** The nodes (episode sets and episodes) directly in an episode set, a page from start; total counts them all. */
    @GET("/android/{kePrefix}/v3/lectures/{lectureId}/episode_nodes")
    Observable<BaseRsp<List<EpisodeNode>>> listEpisodes(@Path("kePrefix") String kePrefix, @Path("lectureId") long lectureId,
            @Query("episode_set_id") long episodeSetId, @Query("start") int start, @Query("len") int len,
            @Query("tag_ids") String tagIds);

    /** The students' comments on the lecture's episodes. */
    @GET("/android/{kePrefix}/v3/lectures/{lectureId}/episode_comments")
    Observable<BaseRsp<List<LectureComment>>> listLectureComments(@Path("kePrefix") String kePrefix,
            @Path("lectureId") long lectureId);

    /** What a shared lecture shows (title, words, link). */
    @GET("/android/{kePrefix}/v3/lectures/{lectureId}/share_info")
    Observable<BaseRsp<com.vallenix.android.module.share.ShareInfo>> getShareInfo(@Path("kePrefix") String kePrefix,
            @Path("lectureId") long lectureId);

    /** Takes a free lecture; true when it is now the user's. */
    @POST("/android/{kePrefix}/v3/lectures/{lectureId}/buy_free")
    Observable<BaseRsp<Boolean>> buyFree(@Path("kePrefix") String kePrefix, @Path("lectureId") long lectureId);

    @GET("/android/{kePrefix}/v3/my/lectures/{lectureId}/extra_info")
    Observable<BaseRsp<LectureSummary>> getLectureSummary(@Path("kePrefix") String kePrefix, @Path("lectureId") long lectureId);

    @GET("/android/{kePrefix}/v3/my/lectures/{lectureId}/study_progress")
    Observable<BaseRsp<EpisodeStudyProgressData>> getStudyProgress(@Path("kePrefix") String kePrefix,
            @Path("lectureId") long lectureId);

    @GET("/android/{kePrefix}/v3/my/lectures/{lectureId}/agreement")
    Observable<BaseRsp<AgreementInfo>> getAgreementInfo(@Path("kePrefix") String kePrefix, @Path("lectureId") long lectureId);

    @GET("/android/{kePrefix}/v3/user_forms/filled")
    Observable<BaseRsp<Boolean>> hasUserForm(@Path("kePrefix") String kePrefix, @Query("biz_id") long bizId,
            @Query("biz_type") int bizType);

    @GET("/android/{kePrefix}/v3/my/lectures/{lectureId}/download_episodes")
    Observable<BaseRsp<List<Episode>>> listDownloadEpisodes(@Path("kePrefix") String kePrefix, @Path("lectureId") long lectureId,
            @Query("len") int len, @Query("page") int page, @Query("type") int type);

    @GET("/android/{kePrefix}/v3/my/lectures/{lectureId}/exercise_summary")
    Observable<BaseRsp<ExerciseSummary>> getExerciseSummary(@Path("kePrefix") String kePrefix, @Path("lectureId") long lectureId);

    @GET("/android/{kePrefix}/v3/episode_sets/{episodeSetId}/tag_groups")
    Observable<BaseRsp<List<TagGroup>>> listTagGroups(@Path("kePrefix") String kePrefix, @Path("episodeSetId") long episodeSetId,
            @Query("tag_ids") String tagIds);

    @GET("/android/{kePrefix}/v3/course_nav")
    Observable<BaseRsp<CourseNav>> getCourseNav(@Path("kePrefix") String kePrefix);

    @GET("/android/{kePrefix}/v3/lecture_goods")
    Observable<BaseRsp<List<Goods>>> listCourseGoods(@Path("kePrefix") String kePrefix, @Query("province_id") int provinceId,
            @Query("start") int start, @Query("len") int len);
}
