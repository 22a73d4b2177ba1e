/*
 * A singleton that fetches a user's UniUser. On each call it asks RetrofitClient for the Api at
 * the root URL and unwraps the BaseRsp envelope to its data.
 */
package unnamed;

import com.vallenix.android.business.vip.data.UniUser;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Reads the signature info (UniUser) of a user.
 */
public final class UniUserApi {

    interface Api {
        @GET("android/v3/uni_users/{userId}")
        Observable<BaseRsp<UniUser>> getUniUser(@Path("userId") int userId);
    }

    private static final UniUserApi INSTANCE = new UniUserApi();

    public static UniUserApi getInstance() {
        return INSTANCE;
    }

    /**
     * A null data field makes the map step emit an error.
     */
    public Observable<UniUser> getUniUser(int userId) {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), Api.class)
                .getUniUser(userId)
                .map(BaseRsp::getData);
    }
}
