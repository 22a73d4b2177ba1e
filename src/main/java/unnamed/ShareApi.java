package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Reports a finished share (what was shared, with how many pictures and how much text) to the server. */
public interface ShareApi {

    static ShareApi getInstance() {
        return ServiceFactory.getInstance().getApi(ApiHosts.host, ShareApi.class);
    }

    @FormUrlEncoded
    @POST("/android/share/report")
    Observable<BaseRsp<Boolean>> reportShare(@FieldMap Map<String, String> params);
}
