package unnamed;

import com.vallenix.android.business.ke.data.EpisodeNode;
import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.business.ke.data.NodeWrapper;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.module.video.play.common.lottery.LotteryRsp;
import com.vallenix.android.module.video.play.common.shoppingcart.EpisodeCard;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The lecture API calls of the video pages: the episode list around an episode and its rating status. */
public interface ShoppingRepository {

    static ShoppingRepository getApi() {
        return ServiceFactory.getInstance().getApi(ApiHosts.host, ShoppingRepository.class);
    }

    /** The episodes of the set that holds the episode. */
    @GET("/android/{kePrefix}/v3/episodes/{episodeId}/episode_nodes")
    Observable<BaseRsp<NodeWrapper<EpisodeNode>>> getEpisodeNodes(@Path("kePrefix") String kePrefix,
            @Path("episodeId") long episodeId, @Query("biz_id") long bizId, @Query("biz_type") int bizType);

    /** The student's rating of the episode; no data while it is not rated. */
    @GET("/android/{kePrefix}/v3/episodes/{episodeId}/comment_status")
    Observable<BaseRsp<Object>> getCommentStatus(@Path("kePrefix") String kePrefix, @Path("episodeId") long episodeId);

    /** Adds the episode to the student's favourites. */
    @POST("/android/{kePrefix}/v3/favorites/episodes")
    Observable<BaseRsp<Boolean>> addFavoriteEpisode(@Path("kePrefix") String kePrefix, @Query("episode_id") long episodeId,
            @Query("biz_id") long bizId, @Query("biz_type") int bizType);

    /** The goods on sale at an episode's sale position, a page from start. */
    @GET("/android/v3/sale_positions/{salePositionId}/goods")
    Observable<BaseRsp<List<Goods>>> getSalePositionGoods(@Path("salePositionId") int salePositionId,
            @Query("start") int start, @Query("len") int len);

    /** The card (a picture linking to a page) shown above an episode's goods; no data without one. */
    @GET("/android/v3/episodes/{episodeId}/episode_card")
    Observable<BaseRsp<EpisodeCard>> getEpisodeCard(@Path("episodeId") long episodeId, @Query("biz_id") long bizId,
            @Query("biz_type") int bizType, @Query("scene") int scene);

    /** The goods the teacher recommends in the room, at the episode's sale position. */
    @GET("/android/v3/sale_positions/{salePositionId}/recommend_goods")
    Observable<BaseRsp<Goods>> getRecommendGoods(@Query("content_id") long contentId,
            @Query("content_type") int contentType, @Path("salePositionId") int salePositionId);

    /** The user takes part in the room's running draw. */
    @POST("/android/v3/episodes/{episodeId}/lottery/join")
    Observable<BaseRsp<LotteryRsp>> joinLottery(@Path("episodeId") long episodeId, @Query("biz_id") long bizId,
            @Query("biz_type") int bizType, @Query("activity_item_id") long activityItemId);

    /** The draw's prize and the user's part in it. */
    @GET("/android/v3/episodes/{episodeId}/lottery/result")
    Observable<BaseRsp<LotteryRsp>> getLotteryResult(@Path("episodeId") long episodeId, @Query("biz_id") long bizId,
            @Query("biz_type") int bizType, @Query("activity_item_id") long activityItemId);

    /** The draw's winners, a page from start. */
    @GET("/android/v3/episodes/{episodeId}/lottery/{activityItemId}/award_users")
    Observable<BaseRsp<List<User>>> getAwardUsers(@Path("episodeId") long episodeId,
            @Path("activityItemId") long activityItemId, @Query("biz_id") long bizId, @Query("biz_type") int bizType,
            @Query("start") int start, @Query("len") int count);

    /** Where a won physical prize is sent. */
    @POST("/android/v3/lottery/{activityItemId}/award_address")
    Observable<BaseRsp<Boolean>> submitAwardAddress(@Path("activityItemId") long activityItemId,
            @Query("address_id") long addressId);

    /** The user grabs the room's red packet; a won coupon comes back in the payload. */
    @POST("/android/v3/episodes/{episodeId}/red_packet/grab")
    Observable<BaseRsp<LotteryRsp>> grabRedPacket(@Path("episodeId") long episodeId, @Query("biz_id") long bizId,
            @Query("biz_type") int bizType, @Query("red_packet_id") long redPacketId);
}
