/*
 * Declares the Retrofit endpoints for a user's places, addresses and logistics; each returns an
 * RxJava Observable of a BaseRsp. getApi gets an implementation from ServiceFactory for
 * ApiHosts.host. toParams turns an Address into the form fields that the add and update calls can
 * send as a @FieldMap.
 */
package unnamed;

import com.vallenix.android.module.address.data.Address;
import com.vallenix.android.module.address.db.Place;
import com.vallenix.android.module.address.logistics.data.LogisticsTrack;
import com.vallenix.android.module.address.logistics.data.ProductExpress;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * The user address API, and the form an address is sent in.
 */
public final class AddressApiHolder {

    public interface AddressApi {
        @GET("/android/user/places")
        Observable<BaseRsp<List<Place>>> getPlaces();

        @FormUrlEncoded
        @POST("/android/user/addresses")
        Observable<BaseRsp<Address>> addAddress(@FieldMap Map<String, String> params);

        /**
         * The id goes into the path and the fields into a form body, as with addAddress, but the
         * reply carries only a Boolean rather than the stored Address.
         */
        @FormUrlEncoded
        @PUT("/android/user/addresses/{id}")
        Observable<BaseRsp<Boolean>> updateAddress(@Path("id") long id, @FieldMap Map<String, String> params);

        /**
         * No form body is sent: the id in the path alone names the address to make the default.
         */
        @POST("/android/user/addresses/{id}/default")
        Observable<BaseRsp<String>> setDefaultAddress(@Path("id") long id);

        @GET("/android/user/addresses")
        Observable<BaseRsp<List<Address>>> getAddresses();

        @GET("/android/user/addresses/default")
        Observable<BaseRsp<Address>> getDefaultAddress();

        @DELETE("/android/user/addresses/{id}")
        Observable<BaseRsp<Boolean>> deleteAddress(@Path("id") long id);

        /** The tracks of one shipment, read from the URL the shipment names. */
        @GET
        Observable<BaseRsp<List<LogisticsTrack>>> getLogisticsTracks(@Url String url);

        /** The packages of an order's product set, each with its tracks. */
        @GET("/android/user/logistics/{productSetId}")
        Observable<BaseRsp<List<ProductExpress>>> getLogisticsDetail(@Path("productSetId") String productSetId);
    }

    /**
     * The class holds only static members, so it is never instantiated.
     */
    private AddressApiHolder() {
    }

    public static AddressApi getApi() {
        return ServiceFactory.getInstance().getApi(ApiHosts.host, AddressApi.class);
    }

    /**
     * Null text fields are left out of the map, while defaultAddress is always present as "true"
     * or "false". For an address whose county alone is null and that isn't the default, the map
     * holds six entries: name, phone, province, city, address and defaultAddress=false.
     */
    public static Map<String, String> toParams(Address address) {
        Map<String, String> params = new HashMap<>();
        put(params, "name", address.getName());
        put(params, "phone", address.getPhone());
        put(params, "province", address.getProvince());
        put(params, "city", address.getCity());
        put(params, "county", address.getCounty());
        put(params, "address", address.getAddress());
        params.put("defaultAddress", String.valueOf(address.isDefaultAddress()));
        return params;
    }

    /**
     * The pair is added only when the value isn't null, so an empty string is still sent.
     */
    private static void put(Map<String, String> params, String name, String value) {
        if (value != null) {
            params.put(name, value);
        }
    }
}
