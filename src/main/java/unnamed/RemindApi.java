package unnamed;

import com.vallenix.android.home.liveremind.RemindInstantApi;

/** The client of the remind API, made on its base URL. */
public final class RemindApi {

    public static RemindInstantApi getInstance() {
        return RetrofitClient.getInstance().create(RemindInstantApi.baseUrl + "/", RemindInstantApi.class);
    }
}
