package unnamed;

/**
 * The app's account with the customer-service chat service. The service's real key isn't
 * available, so this build has its own, which the stand-in client in stubs/ accepts.
 */
public class KefuConfig {

    private static final KefuConfig INSTANCE = new KefuConfig();

    public final String appKey = "shouna#kefu";
    public final String tenantId = "1";

    public static KefuConfig getInstance() {
        return INSTANCE;
    }
}
