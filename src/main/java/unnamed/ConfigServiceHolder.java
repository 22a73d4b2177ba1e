/*
 * Creates a new ConfigApi Retrofit service on each call, based on the market API host.
 */
package unnamed;

public final class ConfigServiceHolder {

    public static ConfigApi getConfigService() {
        // Retrofit needs a base URL that ends in "/", so one is appended to the host.
        return RetrofitClient.getInstance().create(ApiHosts.marketApiHost + "/",
                ConfigApi.class);
    }

}
