package unnamed;

public final class BannerVersionApiProvider {

    /** The course versions of tiCourse, among them the banner version. */
    public static CourseVersionApi getApi(String tiCourse) {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), CourseVersionApi.class);
    }
}
