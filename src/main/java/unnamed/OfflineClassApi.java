package unnamed;

import com.vallenix.android.ke.my.detail.offline.OfflineConfig;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The offline class that goes with a lecture or other content: its seat, leave and feedback settings. */
public interface OfflineClassApi {

    static OfflineClassApi getInstance() {
        return RetrofitClient.getInstance().create(ApiConfig.getBaseUrl() + "/", OfflineClassApi.class);
    }

    @GET("/android/v3/offline_classes/config")
    Observable<BaseRsp<OfflineConfig>> getOfflineConfig(@Query("content_type") long contentType, @Query("content_id") long contentId);
}
