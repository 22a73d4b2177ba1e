package unnamed;

import com.vallenix.android.kefu.data.KefuConfigNode;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.GET;

/** The customer-service menu: which service answers which kind of question. */
public interface KefuConfigApi {

    static KefuConfigApi getInstance() {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), KefuConfigApi.class);
    }

    @GET("ke_fu/configs/menu")
    Observable<BaseRsp<KefuConfigNode>> fetchConfig();
}
