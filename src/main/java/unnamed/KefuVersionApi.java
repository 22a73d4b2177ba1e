/*
 * Declares the Retrofit call for the enabled channels. getInstance builds the client against
 * ApiConfig's root URL, and each getVersion is an Observable of the wrapped response.
 */
package unnamed;

import com.vallenix.android.kefu.data.KefuVersion;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * Which customer-service channels are switched on.
 */
public interface KefuVersionApi {

    static KefuVersionApi getInstance() {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), KefuVersionApi.class);
    }

    @GET("ke_fu/configs/version")
    Observable<BaseRsp<KefuVersion>> getVersion();
}
