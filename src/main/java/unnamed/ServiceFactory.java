/*
 * Hands out Retrofit service proxies from one shared instance. It keeps one Retrofit per
 * normalized base URL, so services on the same base URL reuse one builder, and all of them share
 * one OkHttpClient.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the app's Retrofit services: one Retrofit per base URL, JSON through the app's Gson,
 * calls as RxJava observables.
 */
public class ServiceFactory {
    private static final ServiceFactory instance = new ServiceFactory();

    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, Retrofit> retrofits = new ConcurrentHashMap<>();

    public static ServiceFactory getInstance() {
        return instance;
    }

    public static ServiceFactory instance() {
        return instance;
    }

    /**
     * This does the same as create; both names lead to one path.
     */
    public <T> T getApi(String baseUrl, Class<T> service) {
        return create(baseUrl, service);
    }

    public <T> T create(String baseUrl, Class<T> service) {
        String url = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        return retrofits.computeIfAbsent(url, u -> new Retrofit.Builder()
                .baseUrl(u)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson2()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()).create(service);
    }
}
