/*
 * Gson-mapped province with a numeric id, a name read from the JSON key shortName, and a mutable
 * selection flag.
 */
package com.vallenix.android.sundries.jpserverlist.data;

import com.vallenix.android.common.data.BaseData;
import com.google.gson.annotations.SerializedName;

public class PrimeProvince extends BaseData {
    private int id;
    @SerializedName("shortName")
    private String provinceName;
    /**
     * It defaults to false unless the JSON sets it, and setSelect changes it in place.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
