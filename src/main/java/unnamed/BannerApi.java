/*
 * Retrofit declaration of the banner request. tiCourse fills the path, while type, width, height
 * and version are sent as query parameters. The answer arrives wrapped as TiRsp of BannerData.
 */
package unnamed;

import com.vallenix.android.home.banner.BannerData;
import com.vallenix.android.retrofit.data.TiRsp;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Banners of a course, sized for the screen.
 */
public interface BannerApi {
    @GET("/android/{tiCourse}/banners")
    Observable<TiRsp<BannerData>> getBanner(@Path("tiCourse") String tiCourse,
                                            @Query("type") int type,
                                            @Query("width") int width,
                                            @Query("height") int height,
                                            @Query("version") int version);
}
