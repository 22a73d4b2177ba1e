package unnamed;

/**
 * The key of the one-tap login SDK, from the build's configuration (empty when none is set).
 */
public class AuthSdkConfig {
    private static final AuthSdkConfig instance = new AuthSdkConfig();

    public static AuthSdkConfig getInstance() {
        return instance;
    }

    public String getAuthSdkInfo() {
        return System.getProperty("auth.sdk.info", "");
    }
}
