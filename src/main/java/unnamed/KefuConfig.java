package unnamed;

/**
 * The app's account with the customer-service chat service. The service's real key isn't
 * available, so this build has its own, which the stand-in client in stubs/ accepts.
 */
public class KefuConfig {

    private static final KefuConfig INSTANCE = new KefuConfig();

    public final String appKey = "shouna#kefu";
    public final String tenantId = "1";

    public android.content.Context context;

    public static KefuConfig getInstance() {
        return INSTANCE;
    }

    /** Keeps the app's context for the chat client; the given key and tenant are the real service's. */
    public void init(android.content.Context context, String appKey, String tenantId) {
        this.context = context.getApplicationContext();
    }
}
