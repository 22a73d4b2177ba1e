package unnamed;

/**
 * Holds the account endpoints of the login service.
 */
public class AccountService {
    private static AccountApi api;

    public static synchronized AccountApi getApi() {
        if (api == null) {
            api = ServiceFactory.getInstance().create(ApiHosts.loginHost + "/", AccountApi.class);
        }
        return api;
    }
}
