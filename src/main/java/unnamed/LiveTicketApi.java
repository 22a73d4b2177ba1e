/*
 * Retrofit interface obtained from the service factory for the shared API host; getServerConfig
 * fills the path with the course prefix and episode id and adds the biz id and type as query
 * parameters.
 */
package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.truman.common.data.ServerConfig;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The servers of a live episode's room. */
public interface LiveTicketApi {

    static LiveTicketApi getInstance() {
        return ServiceFactory.getInstance().getApi(ApiHosts.host, LiveTicketApi.class);
    }

    @GET("/android/{kePrefix}/v3/episodes/{episodeId}/server_config")
    Observable<BaseRsp<ServerConfig>> getServerConfig(@Path("kePrefix") String kePrefix, @Path("episodeId") long episodeId,
                                                      @Query("biz_id") long bizId, @Query("biz_type") int bizType);
}
