package unnamed;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.ArticleRelated;
import com.vallenix.android.business.moment.bean.CommunityInfo;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.RecommendInfo;
import com.vallenix.android.business.moment.bean.UserInfo;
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
