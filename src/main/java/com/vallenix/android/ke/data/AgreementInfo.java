package com.vallenix.android.ke.data;

import com.vallenix.android.common.data.BaseData;

/** A lecture's agreement: where it is read, and whether the user has yet to sign it (status 1). */
public class AgreementInfo extends BaseData {
    private int signStatus;
    private String url;

    public int getSignStatus() {
        return signStatus;
    }

    public String getUrl() {
        return url;
    }
}
