/*
 * Retrofit interface for the login host's privacy endpoints. getApi builds it through
 * ServiceFactory, with a slash appended to the host. Both calls return observables of
 * BaseRsp<Boolean>.
 */
package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The privacy agreement endpoints: reporting an agreement and revoking it.
 */
public interface PrivacyService {
    @FormUrlEncoded
    @POST("/android/privacy/agreement")
    Observable<BaseRsp<Boolean>> reportAgreement(@FieldMap Map<String, String> agreementInfo);

    /**
     * agree goes in the query string, for example ?agree=false, and the request has no body.
     */
    @POST("/android/privacy/revoke")
    Observable<BaseRsp<Boolean>> requestRevoke(@Query("agree") boolean agree);

    static PrivacyService getApi() {
        return ServiceFactory.getInstance().create(ApiHosts.loginHost + "/", PrivacyService.class);
    }
}
