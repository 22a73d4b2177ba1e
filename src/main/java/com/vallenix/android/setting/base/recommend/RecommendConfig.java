package com.vallenix.android.setting.base.recommend;

import com.vallenix.android.common.data.BaseData;

/**
 * The user's choice about personalized recommendations.
 */
public class RecommendConfig extends BaseData {
    private boolean personalized;

    public boolean isPersonalized() {
        return personalized;
    }
}
