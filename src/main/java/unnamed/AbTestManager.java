package unnamed;

import com.vallenix.android.abtest.data.StrategyConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;

/**
 * Loads the A/B test strategies the server assigns to this user.
 */
public class AbTestManager {
    public interface Api {
        @GET("/android/abtest/strategies")
        Observable<StrategyConfig> getStrategyConfig();
    }

    private static final AbTestManager instance = new AbTestManager();

    public static AbTestManager getInstance() {
        return instance;
    }

    /** Emits the strategies once, on the main thread. */
    public Observable<StrategyConfig> getStrategyConfig() {
        return ServiceFactory.getInstance().create(ApiHosts.buildServiceHost("abtest") + "/", Api.class)
                .getStrategyConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
