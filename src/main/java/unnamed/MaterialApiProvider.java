package unnamed;

import com.vallenix.android.business.ke.downloader.material.MaterialApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The material address API of the app's host (answers come as ApiObservable). */
public class MaterialApiProvider {

    public static MaterialApi get() {
        return new Retrofit.Builder()
                .baseUrl(ApiConfig.getRootUrl())
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson2()))
                .addCallAdapterFactory(new ApiObservable.CallAdapterFactory())
                .build()
                .create(MaterialApi.class);
    }
}
