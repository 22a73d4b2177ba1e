/*
 * Builds a BannerApi on the root URL through the shared RetrofitClient.
 */
package unnamed;

public final class BannerApiProvider {

    public static BannerApi getApi() {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), BannerApi.class);
    }
}
