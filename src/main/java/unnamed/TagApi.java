package unnamed;

import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.business.moment.bean.RecommendInfo;
import com.vallenix.android.business.moment.bean.PositionInfo;
import com.vallenix.android.moment.home.feed.data.RecommendBanner;
import com.vallenix.android.moment.home.zhaokao.data.ArticleNumInfo;
import com.vallenix.android.moment.home.zhaokao.data.AssistMajor;
import com.vallenix.android.moment.home.zhaokao.data.AssistSearchCondition;
import com.vallenix.android.moment.home.zhaokao.data.DeleteMyPositionRequest;
import com.vallenix.android.moment.home.zhaokao.data.EnrollSortType;
import com.vallenix.android.moment.home.zhaokao.data.ExamEnroll;
import com.vallenix.android.moment.home.zhaokao.data.ExamEnrollDetail;
import com.vallenix.android.moment.home.zhaokao.data.ExamTypeTab;
import com.vallenix.android.moment.home.zhaokao.data.Position;
import com.vallenix.android.moment.home.zhaokao.data.PositionAssistExam;
import com.vallenix.android.moment.home.zhaokao.data.PositionAssistExamType;
import com.vallenix.android.moment.home.zhaokao.data.PositionAssistRequest;
import com.vallenix.android.moment.home.zhaokao.data.PositionDetail;
import com.vallenix.android.moment.home.zhaokao.data.ResumeInfo;
import com.vallenix.android.moment.home.zhaokao.data.ZhaokaoBannerTab;
import com.vallenix.android.moment.home.zhaokao.data.ZhaokaoHotExam;
import com.vallenix.android.moment.home.zhaokao.position.my.PositionItem;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The recruitment (zhaokao) endpoints: tags and regions, notice counts, enrolment lists and
 * details, exam types, saved positions and the position assistant.
 */
public interface TagApi {

    static TagApi getInstance() {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), TagApi.class);
    }

    static TagApi get() {
        return getInstance();
    }

    static TagApi getApi() {
        return getInstance();
    }

    static TagApi api() {
        return getInstance();
    }

    /** The child tags of a tag (0: the top level, such as the provinces) of a tag type. */
    @GET("/android/zhaokao/tags")
    Observable<BaseRsp<List<ArticleTag>>> listTags(@Query("parentId") long parentId, @Query("type") int type);

    @GET("/android/zhaokao/tags")
    Observable<BaseRsp<List<ArticleTag>>> getTags(@Query("parentId") long parentId, @Query("type") int type);

    @GET("/android/zhaokao/tags")
    Observable<BaseRsp<List<ArticleTag>>> getChildTags(@Query("parentId") long parentId, @Query("type") int type);

    /** The filter groups (each a list of tags) of a category. */
    @GET("/android/zhaokao/tag_groups")
    Observable<BaseRsp<List<List<ArticleTag>>>> listTagGroups(@Query("categoryId") int categoryId);

    /** The filter tags the user saved for a category. */
    @GET("/android/zhaokao/filters/{categoryId}")
    Observable<BaseRsp<List<List<ArticleTag>>>> getFilterTags(@Path("categoryId") int categoryId);

    @FormUrlEncoded
    @POST("/android/zhaokao/filters/{categoryId}")
    Observable<BaseRsp<Boolean>> saveFilterTags(@Path("categoryId") int categoryId, @Field("categories") String categories);

    @GET("/android/zhaokao/articles/num")
    Observable<BaseRsp<ArticleNumInfo>> getArticleNumInfo();

    /** A page of the recruitment notices (as feed cards) that the chosen tags (ids, comma-separated) match. */
    @GET("/android/zhaokao/articles")
    Observable<BaseRsp<List<RecommendInfo>>> listZhaokaoArticles(@Query("tagIds") String tagIds, @Query("cursor") int cursor, @Query("len") int len);

    @GET("/android/zhaokao/articles/num")
    Observable<BaseRsp<ArticleNumInfo>> getArticleNum();

    @GET("/android/zhaokao/banner_tabs")
    Observable<BaseRsp<List<ZhaokaoBannerTab>>> getBannerTabs();

    @GET("/android/zhaokao/counselor_banner")
    Observable<BaseRsp<RecommendBanner>> getCounselorBanner(@Query("coursePrefix") String coursePrefix,
            @Query("examTypeId") int examTypeId);

    @GET("/android/zhaokao/hot_exams")
    Observable<BaseRsp<List<ZhaokaoHotExam>>> getHotExams();

    @GET("/android/zhaokao/exam_types")
    Observable<BaseRsp<List<ExamTypeTab>>> getExamTypes();

    @GET("/android/zhaokao/exam_types")
    Observable<BaseRsp<List<ExamTypeTab>>> examTypeTab();

    /** Enrolment notices, filtered by exam types and regions (ids joined by commas), from a cursor. */
    @GET("/android/zhaokao/enrolls")
    Observable<BaseRsp<List<ExamEnroll>>> getEnrollList(@Query("examTypeIds") String examTypeIds,
            @Query("areaIds") String areaIds, @Query("cursor") int cursor, @Query("len") int len);

    /** The sort types of the enrolment tables of a notice. */
    @GET("/android/zhaokao/enrolls/{articleId}/sort_types")
    Observable<BaseRsp<List<EnrollSortType>>> enrollArticle(@Path("articleId") long articleId);

    @GET("/android/zhaokao/enrolls/{articleId}")
    Observable<BaseRsp<ExamEnrollDetail>> enrollDetail(@Path("articleId") long articleId,
            @Query("departmentSortType") int departmentSortType, @Query("positionSortType") int positionSortType,
            @Query("includeSummary") boolean includeSummary);

    /**
     * Positions in the chosen regions and exam statuses (ids joined by commas; empty: all), of one
     * notice unless articleId is null, in the regions named (province, city, district, joined by
     * commas) and whose name or unit holds the keyword, unless null, from an offset.
     */
    @GET("/android/zhaokao/positions")
    Observable<BaseRsp<List<PositionInfo>>> listPositions(@Query("areaIds") String areaIds,
            @Query("statusIds") String statusIds, @Query("articleId") Long articleId, @Query("regions") String regions,
            @Query("keyWord") String keyWord, @Query("cursor") int cursor, @Query("len") int len);

    /** A position's detail. */
    @GET("/android/zhaokao/positions/{positionId}")
    Observable<BaseRsp<PositionDetail>> getPositionDetail(@Path("positionId") long positionId);

    /** The saved positions of an exam type, after the cursor position (0: from the start). */
    @GET("/android/zhaokao/positions/my")
    Observable<BaseRsp<List<PositionItem>>> listMyPositions(@Query("examTypeId") int examTypeId,
            @Query("cursor") Long cursor, @Query("len") int len);

    @POST("/android/zhaokao/positions/my/delete")
    Observable<BaseRsp<Boolean>> deleteMyPositions(@Body DeleteMyPositionRequest request);

    /** Adds a position to the saved positions that can be compared. */
    @FormUrlEncoded
    @POST("/android/zhaokao/positions/my/add")
    Observable<BaseRsp<Boolean>> addMyPosition(@Field("positionId") long positionId);

    /** The positions of an exam that the assistant's request matches, a page from request.start. */
    @POST("/android/zhaokao/assist/positions")
    Observable<BaseRsp<Position>> searchPositions(@Body PositionAssistRequest request);

    @FormUrlEncoded
    @POST("/android/zhaokao/positions/uninterested")
    Observable<BaseRsp<Boolean>> markUninterested(@Field("positionId") long positionId);

    /** The exam types of the position assistant, with their banners. */
    @GET("/android/zhaokao/assist/exam_types")
    Observable<BaseRsp<PositionAssistExamType>> fetchExamTypes();

    @GET("/android/zhaokao/assist/years")
    Observable<BaseRsp<List<Integer>>> listYears(@Query("examType") int examType);

    @GET("/android/zhaokao/assist/exams")
    Observable<BaseRsp<List<PositionAssistExam>>> listExams(@Query("examType") int examType,
            @Query("year") int year, @Query("province") String province);

    @GET("/android/zhaokao/assist/{examId}/condition")
    Observable<BaseRsp<AssistSearchCondition>> getSearchCondition(@Path("examId") long examId);

    /** The user's resume as the position assistant of an exam reads it. */
    @GET("/android/zhaokao/assist/{examId}/resume")
    Observable<BaseRsp<ResumeInfo>> getResumeInfo(@Path("examId") long examId);

    /** The options of a requirement of an exam (the children of parentId, "" for the top level). */
    @GET("/android/zhaokao/assist/{examId}/requirements/{requirementId}")
    Observable<BaseRsp<List<String>>> assistSearchRequirement(@Path("examId") long examId,
            @Path("requirementId") int requirementId, @Query("parentId") String parentId);

    /** Majors of an exam under a degree: the children of parentId, or those matching text. */
    @GET("/android/zhaokao/assist/{examId}/majors")
    Observable<BaseRsp<List<AssistMajor>>> assistSearchMajor(@Path("examId") long examId,
            @Query("degreeCode") String degreeCode, @Query("parentId") String parentId, @Query("text") String text);
}
