package com.vallenix.android.abtest.data;

/**
 * The login guide experiment: users in its "hit" group see the guide variant of the login pages.
 */
public class LoginGuideStrategy {
    public static final String KEY = "loginGuide";
    public static final String GROUP_HIT = "hit";

    public static boolean hit(StrategyConfig config) {
        return config != null && GROUP_HIT.equals(config.getGroup(KEY));
    }
}
