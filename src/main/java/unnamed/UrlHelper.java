package unnamed;

import android.net.Uri;

import com.vallenix.android.common.FbAppConfig;

/**
 * Makes the urls that the server sends usable: a scheme-less "//host/path" gets https, and pages
 * of the app get its common parameters.
 */
public final class UrlHelper {

    public static String normalize(String url) {
        if (url != null && url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }

    public static String resolve(String url) {
        return normalize(url);
    }

    public static String buildUrl(String url) {
        return addCommonParams(url);
    }

    /** Adds the platform and the app's version to the query, unless the url is empty. */
    public static String addCommonParams(String url) {
        url = normalize(url);
        if (url == null || url.isEmpty()) {
            return url;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("platform", "android")
                .appendQueryParameter("version", FbAppConfig.getInstance().getVersionName())
                .build().toString();
    }
}
