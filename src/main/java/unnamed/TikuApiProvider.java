/*
 * Creates a TikuApi service through ServiceFactory against the base URL from ApiHosts.
 */
package unnamed;

import com.vallenix.android.module.course.TikuApi;

public final class TikuApiProvider {

    public static TikuApi getTikuApi() {
        return ServiceFactory.getInstance().create(ApiHosts.getBaseUrl(), TikuApi.class);
    }

}
