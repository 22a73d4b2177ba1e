/*
 * Builds a GoodsApi with RetrofitClient against the configured root URL.
 */
package unnamed;

public final class GoodsApiProvider {

    public static GoodsApi getApi() {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), GoodsApi.class);
    }
}
