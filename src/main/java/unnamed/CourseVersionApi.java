/*
 * Retrofit interface with one GET call that fetches course versions for a course path segment,
 * emitted as an RxJava Observable.
 */
package unnamed;

import retrofit2.http.Headers;
import retrofit2.http.GET;
import retrofit2.http.Path;

import io.reactivex.Observable;

import com.vallenix.android.home.banner.BannerVersion;
import com.vallenix.android.retrofit.data.TiRsp;

public interface CourseVersionApi {
    /**
     * The max-stale=10 header lets a cached response up to ten seconds past expiry be used.
     */
    @GET("/android/{tiCourse}/course-versions")
    @Headers("Cache-Control:max-stale=10")
    Observable<TiRsp<BannerVersion>> getCourseVersions(@Path("tiCourse") String tiCourse);
}
