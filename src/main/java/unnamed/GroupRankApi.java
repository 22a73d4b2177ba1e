package unnamed;

import com.vallenix.android.module.video.play.common.ketangexercise.statistics.GroupRank;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The study groups' ranking on a class exercise of an episode. */
public interface GroupRankApi {

    static GroupRankApi create() {
        return ServiceFactory.getInstance().getApi(ApiHosts.host, GroupRankApi.class);
    }

    /** delay and playTime (seconds) place the request in the replay's time, so a replay sees the ranking of then. */
    @GET("/android/{kePrefix}/v3/episodes/{episodeId}/group_rank")
    Observable<BaseRsp<GroupRank>> getGroupRank(@Query("section_id") long sectionId, @Path("episodeId") long episodeId,
            @Query("delay") int delay, @Path("kePrefix") String kePrefix, @Query("play_time") long playTime);
}
