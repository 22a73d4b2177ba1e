package com.vallenix.android.module.address.logistics.data;

import java.io.Serializable;

/** One shipment of an order: the carrier, its tracking number and the URL its tracks are read from. */
public class LogisticsItem implements Serializable {
    private String logisticsCompany;
    private String logisticsOrderId;
    private String logisticsUrl;

    /** Blank carrier and tracking number read as empty text, so the logistics page can show them. */
    public void fix() {
        if (logisticsCompany == null) {
            logisticsCompany = "";
        }
        if (logisticsOrderId == null) {
            logisticsOrderId = "";
        }
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getLogisticsOrderId() {
        return logisticsOrderId;
    }

    public String getLogisticsUrl() {
        return logisticsUrl;
    }
}
