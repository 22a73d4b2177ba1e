package com.vallenix.android.business.ke.data;

import com.vallenix.android.common.data.BaseData;

/**
 * A mark shown on a lecture for special buyers (e.g. students): its name and icon.
 */
public class SpecialIdentity extends BaseData {
    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
