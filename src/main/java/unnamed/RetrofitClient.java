/*
 * Hands out Retrofit service proxies that share one OkHttpClient. Each proxy is built once per
 * pair of base URL and interface and then reused from a concurrent map. Each service decodes JSON
 * with the app's Gson and uses MainThreadCallAdapterFactory, which wraps RxJava2's adapter: calls
 * are subscribed on the io scheduler, and Observable results are moved on to the main thread.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds (once per base URL and interface) the Retrofit services of the API: JSON through the
 * app's Gson, calls run on the io scheduler and answer on the main thread.
 */
public final class RetrofitClient {

    private static final RetrofitClient INSTANCE = new RetrofitClient();

    private final OkHttpClient client = new OkHttpClient();
    /**
     * The key is the base URL and the interface's name joined by a space. computeIfAbsent builds
     * the Retrofit instance and proxy at most once per key, so the same interface under two base
     * URLs gets two separate services.
     */
    private final Map<String, Object> services = new ConcurrentHashMap<>();

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(String baseUrl, Class<T> service) {
        return (T) services.computeIfAbsent(baseUrl + " " + service.getName(), key -> new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson2()))
                .addCallAdapterFactory(new MainThreadCallAdapterFactory())
                .build()
                .create(service));
    }

    /** RxJava2's adapter, subscribing on io and observing Observables on the main thread. */
    static final class MainThreadCallAdapterFactory extends CallAdapter.Factory {
        private final CallAdapter.Factory delegate = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            @SuppressWarnings("unchecked")
            CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) delegate.get(returnType, annotations, retrofit);
            // A null adapter means RxJava2 does not handle this return type, and Retrofit then
            // tries its other factories. Single, Flowable and other non-Observable types keep the
            // delegate's adapter as is, so they are not observed on the main thread.
            if (adapter == null || getRawType(returnType) != Observable.class) {
                return adapter;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return adapter.responseType();
                }

                @Override
                public Object adapt(retrofit2.Call<Object> call) {
                    return ((Observable<?>) adapter.adapt(call)).observeOn(AndroidSchedulers.mainThread());
                }
            };
        }
    }
}
