/*
 * Declares the Retrofit service that maps course, episode, comment, favorite, exercise, search and
 * agreement calls onto HTTP routes, each returning an RxJava Observable. Most calls wrap the
 * parsed body in BaseRsp, except the two timetable calls, which return their data types directly.
 * Routes usually begin with a course prefix path segment, and lists page with start and len query
 * values. Retrofit leaves out query parameters whose boxed value is null, so the nullable Long and
 * Integer arguments drop out of the URL when null. The part_refund routes follow the same shapes
 * as the ordinary my/lectures routes.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.vallenix.android.business.ke.data.Banner;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeNode;
import com.vallenix.android.business.ke.data.EpisodeSet;
import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.business.ke.data.LectureCourse;
import com.vallenix.android.business.ke.data.Location;
import com.vallenix.android.business.ke.data.NodeWrapper;
import com.vallenix.android.business.ke.data.PublicClassEpisode;
import com.vallenix.android.business.pay.data.LectureRecCoupons;
import com.vallenix.android.ke.calendar.entity.TimetableMergeData;
import com.vallenix.android.ke.comment.episode.edit.EpisodeCommentTags;
import com.vallenix.android.ke.data.AgreementInfo;
import com.vallenix.android.ke.data.EpisodeComment;
import com.vallenix.android.ke.data.EpisodeCommentRequest;
import com.vallenix.android.ke.data.EpisodeNodes;
import com.vallenix.android.ke.data.Groupon;
import com.vallenix.android.ke.data.HotWord;
import com.vallenix.android.ke.data.LectureComment;
import com.vallenix.android.ke.data.LectureMyEntrance;
import com.vallenix.android.ke.data.LectureSummary;
import com.vallenix.android.ke.data.SearchHintWord;
import com.vallenix.android.ke.data.SelectableEpisode;
import com.vallenix.android.ke.data.UserAgreementInfo;
import com.vallenix.android.ke.data.UserVisibleInfo;
import com.vallenix.android.ke.my.detail.exercise.ExerciseSummary;
import com.vallenix.android.ke.my.detail.exercise.LectureExercise;
import com.vallenix.android.ke.my.detail.filter.TagGroup;
import com.vallenix.android.ke.my.detail.header.bean.EpisodeStudyProgressData;
import com.vallenix.android.ke.my.detail.mark.LectureMark;
import com.vallenix.android.ke.publicclass.data.PublicClassNumbers;
import com.vallenix.android.ke.sale.detail.LectureSPUDetail;
import com.vallenix.android.ke.sale.detail.spec.SpecRequest;
import com.vallenix.android.ke.sale.search.filter.FilterData;
import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 课程相关接口
 */
public interface LectureApi {

    /**
     * Returns the implementation by asking RetrofitClient to create the interface against the root
     * URL from ApiConfig, so every annotated method below runs through that client's settings.
     * Whether repeated calls share one instance depends on RetrofitClient. Because the methods
     * return Observable, the client must have an RxJava call adapter registered, or Retrofit
     * rejects the method when it is first parsed.
     */
    static LectureApi getInstance() {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), LectureApi.class);
    }
    
    /**
     * 获取省份列表
     *
     * @param kePrefix 课程前缀
     */
    @GET("/android/{kePrefix}/v3/provinces")
    Observable<BaseRsp<List<Location>>> getProvinces(
            @Path("kePrefix") String kePrefix
    );
    
    /**
     * 获取课程列表
     */
    @GET("/android/v3/courses")
    Observable<BaseRsp<List<LectureCourse>>> getLectureCourses();
    
    /**
     * 设置用户自定义的课程
     *
     * @param userCourseIds 课程 id
     */
    @POST("/android/v3/users/set/usercourse")
    Observable<BaseRsp<Boolean>> updateUserCourses(
            @Query("customized_courseIds") String userCourseIds
    );
    
    /**
     * 获取课程配置信息
     */
    @GET("/android/v3/courses/config")
    Observable<BaseRsp<HashMap<Integer, LectureCourse>>> getCourseConfig();
    
    /**
     * 选择省份
     */
    @POST("/android/v3/my/provinces/select_province")
    Observable<BaseRsp<Boolean>> selectProvince(
            @Query("province_id") int provinceId
    );
    
    /**
     * 获取用户可见信息
     */
    @GET("/android/v3/users/get_visible_info")
    Observable<BaseRsp<UserVisibleInfo>> getUserVisibleInfo();
    
    /**
     * 获取我的课程入口信息
     *
     * @param kePrefix 课程前缀
     */
    @GET("/android/{kePrefix}/v3/my/lectures/entrance")
    Observable<BaseRsp<LectureMyEntrance>> getLectureMyEntrance(
            @Path("kePrefix") String kePrefix
    );
    
    /**
     * 获取搜索热词
     */
    @GET("/android/v3/search/hot_words")
    Observable<BaseRsp<List<HotWord>>> getHotWords();
    
    /**
     * 获取筛选配置信息
     *
     * @param kePrefix 课程前缀
     */
    @GET("/android/{kePrefix}/v3/content/config")
    Observable<BaseRsp<FilterData>> getContentConfig(
            @Path("kePrefix") String kePrefix
    );
    
    /**
     * 获取用户可见的课程列表
     *
     * @param kePrefix 课程前缀
     * @param start    分页开始位置
     * @param len      分页长度
     */
    @GET("/android/{kePrefix}/v3/my/lectures/visible")
    Observable<BaseRsp<List<Lecture>>> getVisibleLectures(
            @Path("kePrefix") String kePrefix,
            @Query("start") int start,
            @Query("len") int len
    );
    
    /**
     * 根据关键字搜索用户的课程
     *
     * @param namePattern 搜索关键字
     * @param start       分页开始位置
     * @param len         分页长度
     */
    @GET("/android/v3/search/user_lectures")
    Observable<BaseRsp<List<Lecture>>> searchUserLectures(
            @Query("keyword") String namePattern,
            @Query("start") int start,
            @Query("len") int len
    );
    
    /**
     * 获取课程的在售详情
     *
     * @param kePrefix  课程前缀
     * @param lectureId 课程id
     */
    @GET("/android/{kePrefix}/v3/lectures/{lectureId}/detail_for_sale")
    Observable<BaseRsp<LectureSPUDetail.LectureForSale>> getLectureDetailForSale(
            @Path("kePrefix") String kePrefix,
            @Path("lectureId") long lectureId
    );

    @GET("/android/{keCourse}/v3/lectures/{lectureId}/detail_for_sale")
    Observable<BaseRsp<Lecture>> getLectureForSale(
            @Path("keCourse") String keCourse,
            @Path("lectureId") long lectureId);
    
    /**
     * 获取课程SPU详情
     */
    @GET("/android/{kePrefix}/v3/lecturespus/{id}/detail")
    Observable<BaseRsp<LectureSPUDetail>> getLectureSpuDetail(
            @Path("kePrefix") String kePrefix,
            @Path("id") long lectureId
    );
    
    /**
     * 选择课程SPU规格
     */
    @POST("/android/{kePrefix}/v3/lecturespus/{id}/choose")
    Observable<BaseRsp<LectureSPUDetail>> chooseLectureSpu(
            @Path("kePrefix") String kePrefix,
            @Path("id") long lectureId,
            @Body SpecRequest specRequest
    );
    
    /**
     * 隐藏课程
     */
    @POST("/android/{kePrefix}/v3/my/lectures/{lectureId}/hide")
    Observable<BaseRsp<Boolean>> hideLecture(
            @Path("kePrefix") String kePrefix,
            @Path("lectureId") long lectureId
    );
    
    /**
     * 取消隐藏课程
     */
    @POST("/android/{kePrefix}/v3/my/lectures/{lectureId}/unhide")
    Observable<BaseRsp<Boolean>> unhideLecture(
            @Path("kePrefix") String kePrefix,
            @Path("lectureId") long lectureId
    );
    
    /**
     * 获取隐藏的课程列表
     *
     * @param kePrefix 课程前缀
     * @param start    分页开始位置
     * @param len      分页长度
     */
    @GET("/android/{kePrefix}/v3/my/lectures/hidden")
    Observable<BaseRsp<List<Lecture>>> getHiddenLectures(
            @Path("kePrefix") String kePrefix,
            @Query("start") int start,
            @Query("len") int len
    );
    
    /**
     * 获取部分退款的课程列表
     *
     * @param kePrefix 课程前缀
     * @param start    分页开始位置
     * @param len      分页长度
     */
    @GET("/android/{kePrefix}/v3/my/part_refund/lectures")
    Observable<BaseRsp<List<Lecture>>> getPartRefundLectures(
            @Path("kePrefix") String kePrefix,
            @Query("start") int start,
            @Query("len") int len
    );
    
    /**
     * 发起拼团
     *
     * @param kePrefix    课程前缀
     * @param contentType 商品类型
     * @param goodsId     商品id
     * @param ruleId      拼团规则id
     */
    @POST("/android/{kePrefix}/v3/groupons/sponsor")
    Observable<BaseRsp<Groupon>> sponsorGroupon(
            @Path("kePrefix") String kePrefix,
            @Query("content_type") int contentType,
            @Query("content_id") long goodsId,
            @Query("groupon_rule_id") long ruleId
    );
    
    /**
     * 取消点赞用户评论
     *
     * @param commentId 评论id
     */
    @POST("/android/v3/comments/{id}/like/cancel")
    Observable<BaseRsp<Boolean>> cancelCommentLike(
            @Path("id") int commentId
    );
    
    /**
     * 点赞评论
     *
     * @param commentId 评论id
     */
    @POST("/android/v3/comments/{id}/like")
    Observable<BaseRsp<Boolean>> likeComment(
            @Path("id") int commentId
    );
    
    /**
     * 获取课次评论模板
     *
     * @param kePrefix  课程前缀
     * @param lectureId 课次id
     */
    @GET("/android/{kePrefix}/v3/comments/episodes/template")
    Observable<BaseRsp<EpisodeCommentTags>> getEpisodeCommentTemplate(
            @Path("kePrefix") String kePrefix,
            @Query("episode_id") long lectureId
    );
    
    /**
     * 获取课程的课次评论列表
     *
     * @param kePrefix  课程前缀
     * @param lectureId 课程id
     */
    @GET("/android/{kePrefix}/v3/lectures/{lectureId}/episode_comments")
    Observable<BaseRsp<List<LectureComment>>> getLectureComments(
            @Path("kePrefix") String kePrefix,
            @Path("lectureId") long lectureId,
            @Query("start") int start,
            @Query("len") int len
    );
    
    /**
     * 获取课程的热门课次评论
     *
     * @param kePrefix  课程前缀
     * @param lectureId 课程id
     */
    @GET("/android/{kePrefix}/v3/lectures/{lectureId}/episode_comments/hot")
    Observable<BaseRsp<List<LectureComment>>> getHotLectureComments(
            @Path("kePrefix") String kePrefix,
            @Path("lectureId") long lectureId
    );
    
    /**
     * 获取课次评论列表
     *
     * @param kePrefix  课程前缀
     * @param lectureId 课次id
     */
    @GET("/android/{kePrefix}/v3/comments/episodes/{episodeId}")
    Observable<BaseRsp<List<EpisodeComment>>> getEpisodeComments(
            @Path("kePrefix") String kePrefix,
            @Path("episodeId") long lectureId,
            @Query("start") int start,
            @Query("len") int len
    );
    
    /**
     * 获取当前用户对课次的评论
     *
     * @param kePrefix  课程前缀
     * @param lectureId 课次id
     */
    @GET("/android/{kePrefix}/v3/comments/episodes/{episodeId}/my")
    Observable<BaseRsp<EpisodeComment>> getMyEpisodeComment(
            @Path("kePrefix") String kePrefix,
            @Path("episodeId") long lectureId
    );
    
    /**
     * 提交课次评论
     *
     * @param kePrefix  课程前缀
     * @param episodeId 课次id
     * @param bizType   业务类型
     * @param bizId     业务id
     */
    @POST("/android/{kePrefix}/v3/comments/episodes/{episodeId}")
    Observable<BaseRsp<Object>> postEpisodeComment(
            @Path("kePrefix") String kePrefix,
            @Path("episodeId") long episodeId,
            @Query("biz_type") int bizType,
            @Query("biz_id") long bizId,
            @Body EpisodeCommentRequest request
    );
    
    /**
     * 获取课程推荐优惠券
     *
     * @param contentType 商品类型
     * @param contentId   商品id
     */
    @GET("/android/v3/coupon/lecture_rec_coupons")
    Observable<BaseRsp<LectureRecCoupons>> getLectureRecCoupons(
            @Query("content_type") int contentType,
            @Query("content_id") long contentId,
            @Query("fb_source") String fbSource
    );
    
    /**
     * 获取课表详情
     *
     * @param version 日期
     */
    @GET("/android/v3/timetable/item/detail")
    Observable<TimetableMergeData.DetailData> getTimetableDetail(
            @Query("day") long version
    );
    
    /**
     * 获取课表列表
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    @GET("/android/v3/timetable/item/list")
    Observable<TimetableMergeData.ListData> getTimetableList(
            @Query("start_time") long startTime,
            @Query("end_time") long endTime
    );
    
    /**
     * 获取课程集简介
     *
     * @param kePrefix    课程前缀
     * @param lectureSetId 课程集id
     */
    @GET("/android/{kePrefix}/v3/lecturesets/{lectureSetId}/brief")
    Observable<BaseRsp<Banner>> getLectureSetBrief(
            @Path("kePrefix") String kePrefix,
            @Path("lectureSetId") long lectureSetId,
            @Query("width") int width,
            @Query("height") int height
    );
    
    /**
     * 获取课程集的商品列表
     *
     * @param kePrefix     课程前缀
     * @param lectureSetId 课程集id
     * @param start        分页开始位置
     * @param len          分页长度
     */
    @GET("/android/{kePrefix}/v3/lecturesets/{lectureSetId}/contents")
    Observable<BaseRsp<List<Goods>>> getLectureSetContents(
            @Path("kePrefix") String kePrefix,
            @Path("lectureSetId") long lectureSetId,
            @Query("start") int start,
            @Query("len") int len
    );
    
    /**
     * 获取课程的课次节点列表
     *
     * @param kePrefix    课程前缀
     * @param lectureId 课程id
     */
    @GET("/android/{keCourse}/v3/lectures/{lectureId}/episode_nodes")
    Observable<BaseRsp<List<EpisodeNode>>> getEpisodeNodes(
            @Path("keCourse") String kePrefix,
            @Path("lectureId") long lectureId,
            @Nullable @Query("episode_set_id") Long episodeSetId,
            @Nullable @Query("start") Integer start,
            @Nullable @Query("len") Integer len
    );
    
    /**
     * 获取课集中经过过滤的课次节点列表
     *
     * @param keCourse         课程前缀
     * @param lectureId        课程id
     * @param rootEpisodeSetId 根课集id
     * @param episodeSetId     课集id
     * @param tags             按照标签过滤
     */
    @GET("/android/{keCourse}/v3/my/lectures/{lectureId}/episode_sets/{rootEpisodeSetId}/episode_nodes")
    Observable<BaseRsp<EpisodeNodes>> getEpisodeSetNodes(
            @Path("keCourse") String keCourse,
            @Path("lectureId") long lectureId,
            @Path("rootEpisodeSetId") long rootEpisodeSetId,
            @Nullable @Query("episode_set_id") Long episodeSetId,
            @Nullable @Query("tags") String tags,
            @Nullable @Query("start") Integer start,
            @Nullable @Query("len") Integer len
    );
    
    /**
     * 获取部分退款课程的课集中的课次节点列表
     *
     * @param kePrefix     课程前缀
     * @param lectureId    课程id
     * @param episodeSetId 课集id
     * @param tags         按照标签过滤
     */
    @GET("/android/{keCourse}/v3/my/part_refund/lectures/{lectureId}/episode_sets/{episodeSetId}/episode_nodes")
    Observable<BaseRsp<EpisodeNodes>> getPartRefundEpisodeNodes(
            @Path("keCourse") String kePrefix,
            @Path("lectureId") long lectureId,
            @Path("episodeSetId") long episodeSetId,
            @Nullable @Query("tags") String tags,
            @Nullable @Query("start") Integer start,
            @Nullable @Query("len") Integer len
    );
    
    /**
     * 获取课次在课集中的节点路径树
     *
     * @param kePrefix     课程前缀
     * @param lectureId    课程id
     * @param episodeSetId 课集id
     * @param episodeId    课次id
     */
    @GET("/android/{keCourse}/v3/my/lectures/{lectureId}/episode_sets/{episodeSetId}/episode_node_path_tree")
    Observable<BaseRsp<NodeWrapper<EpisodeNode>>> getEpisodeNodePathTree(
            @Path("keCourse") String kePrefix,
            @Path("lectureId") long lectureId,
            @Path("episodeSetId") long episodeSetId,
            @Query("episode_id") long episodeId
    );
    
    /**
     * 获取课集的标签分组
     */
    @GET("/android/{keCourse}/v3/lectures/episode_sets/{episodeSetId}/tags")
    Observable<BaseRsp<List<TagGroup>>> getEpisodeSetTags(
            @Path("keCourse") String kePrefix,
            @Path("episodeSetId") long episodeSetId,
            @Query("tag_ids") String tagId
    );
    
    /**
     * Lists the episode sets of one lecture under the my/lectures route and returns them in
     * BaseRsp. It takes only the prefix and lecture id, with no paging, so the whole list arrives
     * in one response. getPartRefundEpisodeSets has the same shape and differs only by the
     * part_refund segment in the path.
     */
    @GET("/android/{kePrefix}/v3/my/lectures/{lectureId}/episode_sets")
    Observable<BaseRsp<List<EpisodeSet>>> getEpisodeSets(
            @Path("kePrefix") String kePrefix,
            @Path("lectureId") long lectureId
    );
    
    /**
     * 获取部分退款课程的课集列表
     *
     * @param kePrefix    课程前缀
     * @param lectureId 课程id
     */
    @GET("/android/{kePrefix}/v3/my/part_refund/lectures/{lectureId}/episode_sets")
    Observable<BaseRsp<List<EpisodeSet>>> getPartRefundEpisodeSets(
            @Path("kePrefix") String kePrefix,
            @Path("lectureId") long lectureId
    );
    
    /**
     * 获取课集中的课次列表
     *
     * @param kePrefix     课程前缀
     * @param lectureId    课程id
     * @param episodeSetId 课集id
     * @param episodeType  直播类别
     * @param start        分页开始位置
     * @param len          分页长度
     */
    @GET("/android/{kePrefix}/v3/my/lectures/{lectureId}/episode_sets/{episodeSetId}/episodes")
    Observable<BaseRsp<List<Episode>>> getEpisodesInSet(
            @Path("kePrefix") String kePrefix,
            @Path("lectureId") long lectureId,
            @Path("episodeSetId") long episodeSetId,
            @Query("live_cat") int episodeType,
            @Query("start") int start,
            @Query("len") int len
    );
    
    /**
     * 获取部分退款课程的课集中的课次列表
     *
     * @param kePrefix     课程前缀
     * @param lectureId    课程id
     * @param episodeSetId 课集id
     * @param episodeType  直播类别
     * @param start        分页开始位置
     * @param len          分页长度
     */
    @GET("/android/{kePrefix}/v3/my/part_refund/lectures/{lectureId}/episode_sets/{episodeSetId}/episodes")
    Observable<BaseRsp<List<Episode>>> getPartRefundEpisodesInSet(
            @Path("kePrefix") String kePrefix,
            @Path("lectureId") long lectureId,
            @Path("episodeSetId") long episodeSetId,
            @Query("live_cat") int episodeType,
            @Query("start") int start,
            @Query("len") int len
    );
    
    /**
     * 获取课集中最近可播放的课次id
     *
     * @param kePrefix         课程前缀
     * @param lectureId        课程id
     * @param rootEpisodeSetId 根课集id
     */
    @GET("/android/{kePrefix}/v3/my/lectures/{lectureId}/episode_sets/{rootEpisodeSetId}/latest_playable_episode")
    Observable<BaseRsp<Long>> getLatestPlayableEpisode(
            @Path("kePrefix") String kePrefix,
            @Path("lectureId") long lectureId,
            @Path("rootEpisodeSetId") long rootEpisodeSetId
    );
    
    /**
     * 获取课集中上次观看的课次
     *
     * @param keCourse     课程前缀
     * @param lectureId    课程id
     * @param rootId       课集id
     */
    @GET("/android/{keCourse}/v3/my/lectures/{lectureId}/episode_sets/{lectureSetId}/last_watch_episode")
    Observable<BaseRsp<Episode>> getLastWatchEpisode(
            @Path("keCourse") String keCourse,
            @Path("lectureId") long lectureId,
            @Path("lectureSetId") long rootId
    );
    
    /**
     * 预定公开课课次
     *
     * @param classType   业务类型
     * @param classId     业务id
     * @param episodeId   课次id
     */
    @POST("/android/v3/public_episode/reserve")
    Observable<BaseRsp<Boolean>> reservePublicClassEpisode(
            @Query("biz_type") int classType,
            @Query("biz_id") long classId,
            @Query("episode_id") long episodeId
    );
    
    /**
     * 获取公开课首页数量信息
     */
    @GET("/android/v3/public_episode/home")
    Observable<BaseRsp<PublicClassNumbers>> getPublicClassHome();
    
    /**
     * 获取公开课课次列表
     *
     * @param start    分页开始位置
     * @param len      分页长度
     */
    @GET("/android/v3/public_episode/list")
    Observable<BaseRsp<List<PublicClassEpisode>>> getPublicClassEpisodes(
            @Query("type") int type,
            @Query("start") int start,
            @Query("len") int len
    );
    
    /**
     * 获取收藏的课次列表
     *
     * @param kePrefix 课程前缀
     * @param start    分页开始位置
     * @param len      分页长度
     */
    @GET("/android/{kePrefix}/v3/favorites/episodes")
    Observable<BaseRsp<List<SelectableEpisode>>> getFavoriteEpisodes(
            @Path("kePrefix") String kePrefix,
            @Query("start") int start,
            @Query("len") int len
    );
    
    /**
     * 批量删除收藏的课次
     *
     * @param kePrefix   课程前缀
     * @param episodeIds 课次id列表
     */
    @POST("/android/{kePrefix}/v3/favorites/episodes/batch_delete")
    Observable<BaseRsp<Boolean>> deleteFavoriteEpisodes(
            @Path("kePrefix") String kePrefix,
            @Query("episode_ids") String episodeIds
    );
    
    
    /**
     * 删除所有的收藏课次
     *
     * @param kePrefix 课程前缀
     * @param flag     是否删除全部
     */
    @POST("/android/{kePrefix}/v3/favorites/episodes/batch_delete")
    Observable<BaseRsp<Boolean>> deleteAllFavoriteEpisodes(
            @Path("kePrefix") String kePrefix,
            @Query("delete_all") int flag
    );
    
    /**
     * 获取观看统计数据
     *
     * @param kePrefix     课程前缀
     * @param lectureSetId 课程集id
     */
    @GET("/android/{kePrefix}/v3/my/lectures/{lectureSetId}/watch_stat")
    Observable<BaseRsp<EpisodeStudyProgressData>> getWatchStat(
            @Path("kePrefix") String kePrefix,
            @Path("lectureSetId") long lectureSetId
    );
    
    /**
     * 获取该课程的概览信息
     *
     * @param keCourse     课程前缀
     * @param lectureId    课程id
     */
    @GET("/android/{keCourse}/v3/my/lectures/{lectureId}/summary")
    Observable<BaseRsp<LectureSummary>> getLectureSummary(
            @Path("keCourse") String keCourse,
            @Path("lectureId") long lectureId
    );
    
    /**
     * 获取部分退款课程的概览信息
     *
     * @param keCourse     课程前缀
     * @param lectureId    课程id
     */
    @GET("/android/{keCourse}/v3/my/part_refund/lectures/{lectureId}/summary")
    Observable<BaseRsp<LectureSummary>> getPartRefundSummary2(
            @Path("keCourse") String keCourse,
            @Path("lectureId") long lectureId
    );
    
    /**
     * 获取课程的协议信息
     *
     * @param kePrefix     课程前缀
     * @param productId    课程id
     */
    @GET("/android/{kePrefix}/v3/my/agreement_info")
    Observable<BaseRsp<AgreementInfo>> getPartRefundSummary(
            @Path("kePrefix") String kePrefix,
            @Query("lecture_id") long productId
    );
    
    /**
     * 获取标记列表
     *
     * @param kePrefix     课程前缀
     * @param lectureId    课程id
     */
    @GET("/android/{kePrefix}/v3/my/episodes/marks/by_lecture")
    Observable<BaseRsp<List<LectureMark>>> getLectureMarks(
            @Path("kePrefix") String kePrefix,
            @Query("lecture_id") long lectureId,
            @Query("start") int offset,
            @Query("len") int limit,
            @Query("is_part_refund") boolean isPartRefund
    );
    
    /**
     * 请求指定的url
     *
     * @param url 请求地址
     */
    @GET
    Observable<BaseRsp<Object>> getFromUrl(
            @Url String url
    );
    
    /**
     * 获取某一课程用户已完成的练习
     *
     * @param kePrefix 课程前缀
     * @param lectureId    课程id
     * @param offset        开始偏移量
     * @param limit      分页长度
     */
    @GET("/android/{kePrefix}/v3/lecture_exercise/finished_exercise")
    Observable<BaseRsp<List<LectureExercise>>> getFinishedExercises(
            @Path("kePrefix") String kePrefix,
            @Query("lecture_id") long lectureId,
            @Query("start") int offset,
            @Query("len") int limit
    );
    
    /**
     * 获取某一课程用户未完成的练习
     *
     * @param kePrefix 课程前缀
     * @param lectureId 课程id
     * @param start        开始偏移量
     * @param len      分页长度
     */
    @GET("/android/{kePrefix}/v3/lecture_exercise/unfinished_exercise")
    Observable<BaseRsp<List<LectureExercise>>> getUnfinishedExercises(
            @Path("kePrefix") String kePrefix,
            @Query("lecture_id") long lectureId,
            @Query("start") int start,
            @Query("len") int len
    );
    
    /**
     * 获取课程练习的统计信息
     *
     * @param kePrefix 课程前缀
     * @param lectureId    课程id
     */
    @GET("/android/{kePrefix}/v3/lecture_exercise")
    Observable<BaseRsp<ExerciseSummary>> getExerciseSummary(
            @Path("kePrefix") String kePrefix,
            @Query("lecture_id") long lectureId
    );
    
    /**
     * 创建课程练习
     *
     * @param kePrefix 课程前缀
     * @param lectureExerciseTaskId    练习任务id
     */
    @POST("/android/{kePrefix}/v3/lecture_exercise/create_exercise")
    Observable<BaseRsp<LectureExercise.TikuExercise>> createLectureExercise(
            @Path("kePrefix") String kePrefix,
            @Query("lecture_exercise_task_id") long lectureExerciseTaskId
    );
    
    /**
     * 根据关键字搜索商品
     *
     * @param kePrefix     课程前缀
     * @param keyword      搜索词
     * @param provinceId   省份id
     * @param lectureTypes 课程类型
     * @param priceTypes   价格类型
     * @param targetExamTypes       目标考试类型
     * @param teachChannels         授课方式
     * @param start        分页开始位置
     * @param len          分页长度
     */
    @GET("/android/v3/search/contents")
    Observable<BaseRsp<List<Goods>>> searchContents(
            @Query("ke_prefix") String kePrefix,
            @Query("keyword") String keyword,
            @Query("province_id") long provinceId,
            @Query("lecture_types") String lectureTypes,
            @Query("price_types") String priceTypes,
            @Query("target_exam_types") String targetExamTypes,
            @Query("teach_channels") String teachChannels,
            @Query("start") int start,
            @Query("len") int len
    );
    
    /**
     * 获取搜索框提示词
     */
    @GET("/android/v3/search/search_words")
    Observable<BaseRsp<List<SearchHintWord>>> getSearchHintWords(
            @Query("type") int type
    );
    
    /**
     * 查询用户是否已填写课程表单
     *
     * @param keCourse 课程前缀
     * @param productId    课程id
     */
    @GET("/android/{keCourse}/v3/my/lectures/{lectureId}/user_form/is_filled")
    Observable<BaseRsp<Boolean>> isUserFormFilled(
            @Path("keCourse") String keCourse,
            @Path("lectureId") long productId,
            @Query("type") int type
    );
    
    /**
     * 置顶课程
     *
     * @param kePrefix    课程前缀
     * @param lectureId           课程id
     */
    @POST("/android/{kePrefix}/v3/my/lectures/{lectureId}/pin")
    Observable<BaseRsp<Boolean>> pinLecture(
            @Path("kePrefix") String kePrefix,
            @Path("lectureId") long lectureId
    );
    
    /**
     * Counterpart of pinLecture. It sends a POST with no body, carries both values in the path,
     * and returns BaseRsp<Boolean>, so the interface sends nothing beyond the route itself. As
     * with every method here, the Observable returned by Retrofit's RxJava adapter is cold, and
     * the request is sent only when something subscribes to it.
     */
    @POST("/android/{kePrefix}/v3/my/lectures/{lectureId}/unpin")
    Observable<BaseRsp<Boolean>> unpinLecture(
            @Path("kePrefix") String kePrefix,
            @Path("lectureId") long lectureId
    );
    
    /**
     * 根据协议ID和用户单独的协议ID获取用户协议签署信息
     *
     * @param kePrefix        课程前缀
     * @param agreementId          协议id
     * @param userAgreementId      用户单独的协议id
     */
    @GET("/android/{kePrefix}/v3/agreements/user_agreement_sign_info")
    Observable<BaseRsp<UserAgreementInfo>> getUserAgreementSignInfo(
            @Path("kePrefix") String kePrefix,
            @Query("agreement_id") long agreementId,
            @Query("user_agreement_id") long userAgreementId
    );
    
    /**
     * Fetches share data for a lecture through the lectures route rather than the my/lectures
     * routes, so the path takes just the prefix and lecture id. The ShareInfo type comes from the
     * share module, not from the course data packages.
     */
    @GET("/android/{kePrefix}/v3/lectures/{lectureId}/shareinfo")
    Observable<BaseRsp<ShareInfo>> getLectureShareInfo(
            @Path("kePrefix") String kePrefix,
            @Path("lectureId") long lectureId
    );
    
    
    /**
     * 获取课程的课次列表
     *
     * @param kePrefix    课程前缀
     * @param lectureId 课程id
     */
    @GET("/android/{kePrefix}/v3/my/lectures/{lectureId}/episodes")
    Observable<BaseRsp<List<Episode>>> getLectureEpisodes(
            @Path("kePrefix") String kePrefix,
            @Path("lectureId") long lectureId,
            @Query("live_cat") int episodeType,
            @Query("start") int start,
            @Query("len") int len
    );
    
    /**
     * 获取课程的课次列表, V2版本
     *
     * @param kePrefix  课程前缀
     * @param lectureId 课程id
     */
    @GET("/android/{kePrefix}/v3/my/lectures/{lectureId}/episodes_v2")
    Observable<BaseRsp<List<Episode>>> getLectureEpisodesV2(
            @Path("kePrefix") String kePrefix,
            @Path("lectureId") long lectureId,
            @Query("live_cat") int episodeType,
            @Query("start") int start,
            @Query("len") int len
    );
    
}
