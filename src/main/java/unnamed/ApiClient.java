/*
 * A Retrofit service for the lecture endpoints, built by api() through the shared ServiceFactory
 * against ApiHosts.host. All the calls except the two upload ones put a caller-given kePrefix into
 * their path. Every call but uploadFile answers in a BaseRsp wrapper. Uploading takes two calls:
 * getOssUploader asks where and under which resource id to upload, then uploadFile PUTs a body to
 * a full URL.
 */
package unnamed;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.Mark;
import com.vallenix.android.business.ke.data.OssUploader;
import com.vallenix.android.business.ke.data.OssUserEpisodeNoteParams;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The lecture (ke) API of the video screens.
 */
public interface ApiClient {

    /**
     * Each call goes through ServiceFactory, so whether a service instance is reused is up to that
     * factory.
     */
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

    /**
     * The episode is fetched for a business type and id sent as query parameters; getMediaMeta
     * below takes the same pair.
     */
    @GET("/android/{kePrefix}/v3/episodes/{episodeId}")
    Observable<BaseRsp<Episode>> getEpisode(@Path("kePrefix") String kePrefix, @Path("episodeId") long episodeId,
                                            @Query("biz_type") int bizType, @Query("biz_id") long bizId);

    @GET("/android/{kePrefix}/v3/episodes/{episodeId}/mediafile/meta")
    Observable<BaseRsp<List<MediaMeta>>> getMediaMeta(@Path("kePrefix") String kePrefix, @Path("episodeId") long episodeId,
                                                      @Query("biz_type") int bizType, @Query("biz_id") long bizId);

    /** The student's marks (key point, question, custom) on an episode. */
    @GET("/android/{kePrefix}/v3/episodes/{episodeId}/marks")
    Observable<BaseRsp<List<Mark>>> getMarks(@Path("kePrefix") String kePrefix, @Path("episodeId") long episodeId);

    /** Adds a mark; answers its new id. */
    @POST("/android/{kePrefix}/v3/marks")
    Observable<BaseRsp<Long>> addMark(@Path("kePrefix") String kePrefix, @Body Mark mark);

    /**
     * Deleting is a POST to a path ending in /delete rather than an HTTP DELETE, and it answers a
     * Boolean.
     */
    @POST("/android/{kePrefix}/v3/marks/{markId}/delete")
    Observable<BaseRsp<Boolean>> deleteMark(@Path("kePrefix") String kePrefix, @Path("markId") long markId);

    /**
     * Unlike addMark, which sends the whole Mark as a body, an update sends only the mark text as
     * one form field.
     */
    @FormUrlEncoded
    @POST("/android/{kePrefix}/v3/marks/{markId}/update")
    Observable<BaseRsp<Boolean>> updateMark(@Path("kePrefix") String kePrefix, @Path("markId") long markId,
                                            @Field("mark") String mark);

    /** Where and under which resource id a file of the given type is uploaded. */
    @POST("/android/v3/oss/uploaders")
    Observable<BaseRsp<OssUploader>> getOssUploader(@Query("type") int type, @Body OssUserEpisodeNoteParams params);

    @PUT
    Observable<Response<Void>> uploadFile(@Url String url, @Body RequestBody body);
}
