package unnamed;

/**
 * When the app asks for a store rating: the number of launches before the first ask, kept in the
 * rate-app preferences (module.rateapp.pref) and read by load.
 */
public class RateAppConfig {
    private static final String PREF = "module.rateapp.pref";
    private static RateAppConfig instance;

    public int launchesBeforeAsk = 5;

    public static synchronized RateAppConfig getInstance() {
        if (instance == null) {
            instance = new RateAppConfig();
        }
        return instance;
    }

    public void load() {
        launchesBeforeAsk = PrefStore.getInt(PREF, "launchesBeforeAsk", launchesBeforeAsk);
    }
}
