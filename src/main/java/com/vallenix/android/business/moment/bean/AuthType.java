package com.vallenix.android.business.moment.bean;

import com.vallenix.android.common.data.BaseData;
import java.io.Serializable;

/**
 * One authentication badge of a user; type 6 is the member badge.
 */
public class AuthType extends BaseData implements Serializable {
    private int authType;
    private String name;
    private String iconUrl;

    public int getAuthType() {
        return authType;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
