/*
 * Gson-mapped entrance: an id, the provinces offered under it, a history list, and the province
 * currently picked. The lists stay null when their JSON key is missing.
 */
package com.vallenix.android.sundries.jpserverlist.data;

import com.vallenix.android.common.data.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrimeEntranceV2 extends BaseData {
    @SerializedName("id")
    private int entranceId;
    @SerializedName("provinces")
    private List<PrimeProvince> primeProvinces;
    private List<PrimeHistoryEntrance> primeServiceHistoryEntrance;
    /**
     * This is the only field with a setter, so callers can change the choice after the object is
     * built.
     */
    private PrimeProvince selectedProvince;

    public int getEntranceId() {
        return entranceId;
    }

    public List<PrimeProvince> getPrimeProvinces() {
        return primeProvinces;
    }

    public List<PrimeHistoryEntrance> getPrimeServiceHistoryEntrance() {
        return primeServiceHistoryEntrance;
    }

    public PrimeProvince getSelectedProvince() {
        return selectedProvince;
    }

    public void setSelectedProvince(PrimeProvince selectedProvince) {
        this.selectedProvince = selectedProvince;
    }
}
