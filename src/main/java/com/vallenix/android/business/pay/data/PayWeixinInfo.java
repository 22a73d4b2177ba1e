/*
 * Carries the signed WeChat pay fields the server prepares for an order, filled by JSON parsing
 * and read back only through getters, since nothing here assigns them.
 */
package com.vallenix.android.business.pay.data;

import com.google.gson.annotations.SerializedName;
import com.vallenix.android.common.data.BaseData;

/**
 * The signed WeChat pay request that the server prepares for an order.
 */
public class PayWeixinInfo extends BaseData {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The JSON key is package, which is a Java keyword, so Gson maps it onto packageValue;
     * getPackage reads it back under the JSON name.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackage() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
