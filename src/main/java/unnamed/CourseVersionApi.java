package unnamed;

import com.vallenix.android.home.banner.BannerVersion;
import com.vallenix.android.retrofit.data.TiRsp;

public interface CourseVersionApi {
    /**
     * {tiCourse} is filled from the parameter. Under HTTP cache rules, this header accepts a
     * cached response up to 10 seconds stale.
     */
    @ut2("/android/{tiCourse}/course-versions")
    @q23("Cache-Control:max-stale=10")
    hq5<TiRsp<BannerVersion>> getCourseVersions(@s46("tiCourse") String tiCourse);
}
