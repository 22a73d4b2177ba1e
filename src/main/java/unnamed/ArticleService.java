package unnamed;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.ArticleRelated;
import com.vallenix.android.business.moment.bean.CommunityInfo;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.RecommendInfo;
import com.vallenix.android.business.moment.bean.UserInfo;
import com.vallenix.android.moment.home.collects.data.BatchFollowReqData;
import com.vallenix.android.moment.home.collects.data.DefaultFollowResp;
import com.vallenix.android.moment.home.examexperience.ExamTabInfo;
import com.vallenix.android.moment.home.feed.data.RecommendWrapper;
import com.vallenix.android.moment.notifications.data.NotificationCount;
import com.vallenix.android.moment.post.forward.ForwardPostRequest;
import com.vallenix.android.moment.search.SearchAssociation;
import com.vallenix.android.moment.search.SearchInitConst;
import com.vallenix.android.moment.topic.Topic;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The community's article endpoints. */
public interface ArticleService {

    static ArticleService getInstance() {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), ArticleService.class);
    }

    /** A page of the recommended feed of a tab, from the item offset asked. */
    @GET("/android/feed/recommend")
    Observable<BaseRsp<RecommendWrapper>> getRecommendFeed(@Query("resetMark") boolean resetMark, @Query("tabId") int tabId, @Query("len") int len, @Query("feedMode") int feedMode, @Query("containMarked") int containMarked, @Query("timestamp") long timestamp, @Query("source") String source);

    /** The exam tabs of the exam experience page, in the user's order. */
    @GET("/android/experience/tabs")
    Observable<BaseRsp<List<ExamTabInfo>>> getExamTabInfos();

    /** A page of the experience feed of one exam (0: every exam), from an item offset. */
    @GET("/android/experience/feed")
    Observable<BaseRsp<RecommendWrapper>> getExperienceFeed(@Query("examId") int examId, @Query("cursor") int cursor, @Query("len") int len);

    /** A page of the followed users' cards, from an item offset. */
    @GET("/android/feed/follow")
    Observable<BaseRsp<List<RecommendInfo>>> getFollowFeed(@Query("cursor") long cursor, @Query("len") int len);

    /** The users offered for a first follow. */
    @GET("/android/follow/default")
    Observable<BaseRsp<DefaultFollowResp>> getDefaultFollows();

    /** Follows the users at once; true when done. */
    @POST("/android/follow/batch")
    Observable<BaseRsp<Boolean>> batchFollow(@Body BatchFollowReqData request);

    /** Forwards a post; the answer is the new post. */
    @POST("/android/post/forward")
    Observable<BaseRsp<Post>> forwardPost(@Body ForwardPostRequest request);

    /** The community's unread counts. */
    @GET("/android/notification/count")
    Observable<BaseRsp<NotificationCount>> getNotificationCount();

    /** The user's community and whether the user has joined it. */
    @GET("/android/community/info")
    Observable<BaseRsp<CommunityInfo>> getCommunityInfo();

    @POST("/android/community/join")
    Observable<BaseRsp<CommunityInfo>> joinCommunity();

    @GET("/android/article/info")
    Observable<BaseRsp<Article>> getArticle(@Query("id") long articleId);

    /** Pins a comment at the top of its subject's comments. */
    @POST("/android/comment/top")
    Observable<BaseRsp<Boolean>> N(@Query("commentId") long commentId);

    /** Takes a comment off the top. */
    @POST("/android/comment/untop")
    Observable<BaseRsp<Boolean>> b(@Query("commentId") long commentId);

    /** Articles waiting for review, from an offset. */
    @GET("/android/articles/review")
    Observable<BaseRsp<List<Article>>> listReviewArticles(@Query("cursor") int cursor, @Query("len") int len);

    /** The recruitment notices related to an article, from an offset. */
    @GET("/android/zhaokao/articles/related")
    Observable<BaseRsp<ArticleRelated>> getRelatedArticles(@Query("articleId") long articleId, @Query("cursor") int cursor, @Query("len") int len);

    /** The search page's default query. */
    @GET("/android/search/init")
    Observable<BaseRsp<SearchInitConst>> getSearchInit();

    /** Suggestions for what is typed into the search field. */
    @GET("/android/search/associations")
    Observable<BaseRsp<List<SearchAssociation>>> getSearchAssociations(@Query("query") CharSequence query);

    /** The community search, one kind of result each: articles, notices, posts, topics, users. */
    @GET("/android/search/articles")
    Observable<BaseRsp<List<Article>>> searchArticles(@Query("query") String query);

    @GET("/android/search/zhaokao")
    Observable<BaseRsp<List<Article>>> searchZhaokao(@Query("query") String query);

    @GET("/android/search/posts")
    Observable<BaseRsp<List<Post>>> searchPosts(@Query("query") String query);

    @GET("/android/search/topics")
    Observable<BaseRsp<List<Topic>>> searchTopics(@Query("query") String query);

    @GET("/android/search/users")
    Observable<BaseRsp<List<UserInfo>>> searchUsers(@Query("query") String query);

    /** Topics found by keyword, a page of feed cards from an offset; type and source name the search. */
    @GET("/android/search/topics/page")
    Observable<BaseRsp<List<RecommendInfo>>> searchTopics(@Query("query") String query, @Query("type") int type, @Query("cursor") Integer cursor, @Query("len") int len, @Query("source") String source);

    @GET("/android/topics/recommend")
    Observable<BaseRsp<List<Topic>>> getRecommendTopics();

    @GET("/android/topics/select")
    Observable<BaseRsp<List<Topic>>> getSelectTopics();
}
