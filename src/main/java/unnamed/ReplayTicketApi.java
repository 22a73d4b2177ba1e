/*
 * Fetches the replay ticket of one episode with a GET. The kePrefix and episode id go in the path,
 * and biz_id and biz_type go in the query.
 */
package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.truman.common.data.Ticket;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The replay-ticket service of the API, built by ReplayTicketApiFactory. */
public interface ReplayTicketApi {

    @GET("/android/{kePrefix}/v3/episodes/{episodeId}/ticket")
    Observable<BaseRsp<Ticket>> getTicket(@Path("kePrefix") String kePrefix, @Path("episodeId") long episodeId,
                                          @Query("biz_id") long bizId, @Query("biz_type") int bizType);
}
