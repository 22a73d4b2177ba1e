package com.vallenix.android.module.snmanage.barcode.result;

import com.vallenix.android.common.data.BaseData;

/**
 * The product a scanned bar code stands for, as the bar code query answers it.
 */
public class ProductInfo extends BaseData {
    private String barCode;
    private String title;
    private String brand;
    private String manufacturer;
    private String standard;

    public String getBarCode() {
        return barCode;
    }

    public String getTitle() {
        return title;
    }

    public String getBrand() {
        return brand;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getStandard() {
        return standard;
    }
}
