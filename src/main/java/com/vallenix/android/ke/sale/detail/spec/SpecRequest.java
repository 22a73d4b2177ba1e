package com.vallenix.android.ke.sale.detail.spec;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * Asks for the lecture of an SPU that the chosen labels pick.
 */
public class SpecRequest extends BaseData {
    private List<SpecItem> chosenLabels;

    public static SpecRequest make(List<SpecItem> chosenLabels) {
        SpecRequest request = new SpecRequest();
        request.chosenLabels = chosenLabels;
        return request;
    }
}
