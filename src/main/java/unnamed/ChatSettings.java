package unnamed;

/**
 * What the customer-service chat keeps between visits: the service account of the open session and
 * whether the "ask again" button shows. clear() forgets both, so the next visit starts a new session.
 */
public final class ChatSettings {

    private static final String PREFS = "module.kefu";
    private static final String KEY_IM_ACCOUNT = "im.account";
    private static final String KEY_REQUERY_VISIBLE = "requery.visible";

    private ChatSettings() {
    }

    public static void saveServiceAccount(String imAccount) {
        PrefStore.put(PREFS, KEY_IM_ACCOUNT, imAccount);
    }

    public static String getImAccount() {
        return PrefStore.getString(PREFS, KEY_IM_ACCOUNT, null);
    }

    public static void setRequeryVisible(boolean visible) {
        PrefStore.put(PREFS, KEY_REQUERY_VISIBLE, visible);
    }

    public static boolean isRequeryVisible() {
        return PrefStore.getBoolean(PREFS, KEY_REQUERY_VISIBLE, false);
    }

    public static void clear() {
        PrefStore.prefs(PREFS).edit().remove(KEY_IM_ACCOUNT).remove(KEY_REQUERY_VISIBLE).apply();
    }
}
