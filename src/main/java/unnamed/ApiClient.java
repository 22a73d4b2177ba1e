package unnamed;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The lecture (ke) API of the video screens.
 */
public interface ApiClient {

    static ApiClient api() {
        return ServiceFactory.getInstance().getApi(ApiHosts.host, ApiClient.class);
    }

    @FormUrlEncoded
    @POST("/android/{kePrefix}/v3/episodes/{episodeId}/watch_progress")
    Observable<BaseRsp<Boolean>> reportWatchProgress(@Path("kePrefix") String kePrefix, @Path("episodeId") long episodeId,
                                                     @Field("biz_id") long bizId, @Field("biz_type") int bizType,
                                                     @Field("is_live") boolean isLive, @Field("is_finished") boolean isFinished,
                                                     @Field("total_length") long totalLength, @Field("watched_length") long watchedLength,
                                                     @Field("duration") long duration, @Field("valid_duration") long validDuration);

    @GET("/android/{kePrefix}/v3/episodes/{episodeId}")
    Observable<BaseRsp<Episode>> getEpisode(@Path("kePrefix") String kePrefix, @Path("episodeId") long episodeId,
                                            @Query("biz_type") int bizType, @Query("biz_id") long bizId);

    @GET("/android/{kePrefix}/v3/episodes/{episodeId}/mediafile/meta")
    Observable<BaseRsp<List<MediaMeta>>> getMediaMeta(@Path("kePrefix") String kePrefix, @Path("episodeId") long episodeId,
                                                      @Query("biz_type") int bizType, @Query("biz_id") long bizId);
}
