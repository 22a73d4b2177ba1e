package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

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
}
