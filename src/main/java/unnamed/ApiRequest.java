package unnamed;

/** Makes an API service of the given interface on a base URL. */
public final class ApiRequest {
    public static <T> T create(String baseUrl, Class<T> service) {
        return RetrofitClient.getInstance().create(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/", service);
    }
}
