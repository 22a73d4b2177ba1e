package com.vallenix.android.module.account.privacy;

import java.util.HashMap;
import java.util.Map;

import unnamed.PrefStore;

/**
 * Whether the user agreed to the privacy policy. Until then the app runs in privacy mode. The
 * choice is kept in preferences and can be revoked from the settings.
 */
public class PrivacyManager {
    private static final String PREF = "module.account.privacy";
    private static final String KEY_AGREED = "agreed";
    private static final String KEY_AGREE_TIME = "agree_time";

    public static boolean isAgreed() {
        return PrefStore.getBoolean(PREF, KEY_AGREED, false);
    }

    public static boolean isPrivacyMode() {
        return !isAgreed();
    }

    /** 1 once agreed, 0 before; sent in the user agent. */
    public static int getPrivacyState() {
        return isAgreed() ? 1 : 0;
    }

    public static void markAgreed() {
        PrefStore.putBoolean(PREF, KEY_AGREED, true);
        PrefStore.putLong(PREF, KEY_AGREE_TIME, System.currentTimeMillis());
    }

    public static void clearAgreement() {
        PrefStore.putBoolean(PREF, KEY_AGREED, false);
        PrefStore.putLong(PREF, KEY_AGREE_TIME, 0L);
    }

    public static boolean canRevokePrivacy() {
        return isAgreed();
    }

    /** What is reported to the server when a session starts under the agreement. */
    public static Map<String, String> getAgreementInfo() {
        Map<String, String> info = new HashMap<>();
        info.put("agreed", String.valueOf(isAgreed()));
        info.put("agreeTime", String.valueOf(PrefStore.getLong(PREF, KEY_AGREE_TIME, 0L)));
        return info;
    }
}
