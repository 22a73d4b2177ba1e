package unnamed;

/** The parameters the app adds to its own web pages' addresses. */
public final class UserAgentBuilder {
    private UserAgentBuilder() {
    }

    public static String build(int app, int client, int product, int privacyState) {
        return "app=" + app + "&client=" + client + "&product=" + product + "&privacy=" + privacyState;
    }
}
