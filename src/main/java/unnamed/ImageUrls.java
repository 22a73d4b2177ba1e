package unnamed;

/** Image addresses: a full URL stays as it is, a path is taken on the API's host. */
public final class ImageUrls {

    public static String getImageUrl(String url) {
        if (url == null || url.isEmpty() || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return ApiConfig.getBaseUrl() + (url.startsWith("/") ? "" : "/") + url;
    }
}
