/*
 * Fetches the recommendation config through Retrofit on the io scheduler and delivers it on the
 * main thread, keeping the last received value in one shared instance.
 */
package com.vallenix.android.setting.base.recommend;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import unnamed.ApiConfig;
import unnamed.RetrofitClient;
import unnamed.ValueCallback2;

/**
 * Loads the user's recommendation config from the server.
 */
public class RecommendManager {

    public interface Api {
        @GET("android/v3/recommend/config")
        Observable<BaseRsp<RecommendConfig>> getConfig();
    }

    /**
     * Created once when the class loads; every caller of getInstance shares it.
     */
    private static final RecommendManager instance = new RecommendManager();

    private RecommendConfig config;

    public static RecommendManager getInstance() {
        return instance;
    }

    /**
     * The callback runs only for a successful answer; a refused answer or a network failure
     * reaches BaseRspObserver's empty onFailed, and the callback is not called. The config field
     * is written on the main thread.
     */
    public void loadConfig(ValueCallback2<RecommendConfig> callback) {
        RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), Api.class).getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<RecommendConfig>() {
                    @Override
                    public void onSuccess(RecommendConfig data) {
                        config = data;
                        callback.accept(data);
                    }
                });
    }
}
