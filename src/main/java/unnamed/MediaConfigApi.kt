/*
 * Retrofit service that fetches the episode configs as a list wrapped in BaseRsp, emitted through
 * an RxJava Observable.
 */
package unnamed

import com.vallenix.android.business.ke.common.video.engine.EpisodeConfigItem
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * The media engine's per-episode-type configs.
 */
interface MediaConfigApi {

    @GET("/android/v3/episodes/media_configs")
    fun getEpisodeConfigs(): Observable<BaseRsp<List<EpisodeConfigItem>>>

    companion object {
        // Lets Java call MediaConfigApi.instance() without Companion.
        @JvmStatic
        fun instance(): MediaConfigApi = ServiceFactory.getInstance().getApi(ApiHosts.host, MediaConfigApi::class.java)
    }
}
