/*
 * A Retrofit declaration of one POST endpoint. getInstance builds a client for it against the
 * configured base URL with a slash appended.
 */
package unnamed;

import com.vallenix.android.business.salecenter.data.Customer;
import com.vallenix.android.business.salecenter.data.CustomerRequest;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Which customer services a buyer of a content is assigned.
 */
public interface CustomerApi {

    static CustomerApi getInstance() {
        return RetrofitClient.getInstance().create(ApiConfig.getBaseUrl() + "/", CustomerApi.class);
    }

    /**
     * The request object is sent as the body, and the assigned customer comes back wrapped in
     * BaseRsp.
     */
    @POST("/android/v3/customer_services/assigned")
    Observable<BaseRsp<Customer>> getCustomer(@Body CustomerRequest request);
}
