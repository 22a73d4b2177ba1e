package unnamed;

/**
 * Preference keys kept apart for each user.
 */
public class PrefKeys {
    public static String scoped(String key) {
        return key + "." + AccountManager.getInstance().getUserId();
    }
}
