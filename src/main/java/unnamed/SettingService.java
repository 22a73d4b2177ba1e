/*
 * Fetches the setting entries through a Retrofit proxy made for the root URL on each call. The
 * request runs on the IO scheduler and its results arrive on the main thread.
 */
package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.setting.base.entry.SettingEntry;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;

/**
 * The server's settings of the user: which setting entries show.
 */
public class SettingService {

    public interface Api {
        @GET("android/v3/settings/entry")
        Observable<BaseRsp<SettingEntry>> getSettingEntry();
    }

    private static final SettingService instance = new SettingService();

    public static SettingService getInstance() {
        return instance;
    }

    public Observable<BaseRsp<SettingEntry>> getSettingEntry() {
        // The root URL is read on every call, so a changed root applies to the next fetch.
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), Api.class).getSettingEntry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
