/*
 * Fetches an episode's replay metadata from the API host by means of a Retrofit interface built by
 * ServiceFactory, and waits on the calling thread for the first response.
 */
package com.vallenix.android.business.ke.downloader;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.truman.common.data.EpisodeMeta;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import unnamed.ApiHosts;
import unnamed.ServiceFactory;

/** Fetches what a replay needs to play or to be downloaded. */
public class EpisodeDownloadWorker {

    /**
     * Retrofit builds the request from these annotations: kePrefix and episodeId fill the path,
     * and the other arguments go out as the room_id, biz_id, biz_type and for_download query
     * parameters.
     */
    interface EpisodeMetaApi {
        @GET("/android/{kePrefix}/v3/episodes/{episodeId}/meta")
        Observable<BaseRsp<EpisodeMeta>> getEpisodeMeta(@Path("kePrefix") String kePrefix, @Path("episodeId") long episodeId,
                                                        @Query("room_id") long roomId, @Query("biz_id") long bizId,
                                                        @Query("biz_type") int bizType, @Query("for_download") boolean forDownload);
    }

    /** Blocks the calling thread until the episode's replay data arrives. */
    public static BaseRsp<EpisodeMeta> fetchEpisodeMeta(String kePrefix, long roomId, long episodeId, long bizId,
                                                        int bizType, boolean forDownload) {
        // The arguments are passed on in the interface's order, so episodeId comes before roomId;
        // blockingFirst holds the caller until the first response arrives and rethrows the error
        // if the request fails.
        return ServiceFactory.getInstance().getApi(ApiHosts.host, EpisodeMetaApi.class)
                .getEpisodeMeta(kePrefix, episodeId, roomId, bizId, bizType, forDownload)
                .blockingFirst();
    }
}
