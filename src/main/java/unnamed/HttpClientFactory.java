package unnamed;

import okhttp3.OkHttpClient;

/** Makes the builders of the app's own HTTP clients (uploads and the like). */
public final class HttpClientFactory {

    private HttpClientFactory() {
    }

    public static OkHttpClient.Builder newBuilder() {
        return new OkHttpClient.Builder();
    }
}
