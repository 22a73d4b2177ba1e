package com.vallenix.android.abtest.data;

import java.util.Map;

/**
 * The A/B test strategies the server assigns to this user: strategy key to the group the user is
 * in.
 */
public class StrategyConfig {
    private Map<String, String> strategies;

    public Map<String, String> getStrategies() {
        return strategies;
    }

    public String getGroup(String key) {
        return strategies == null ? null : strategies.get(key);
    }
}
