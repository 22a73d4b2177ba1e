package com.vallenix.android.business.salecenter.data;

import com.vallenix.android.common.data.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * A label group of a guide's SPU, from which the buyer picks one label.
 */
public class SPULabelGroup extends BaseData {
    private String name;
    private List<SPULabel> labelValues = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<SPULabel> getLabelValues() {
        return labelValues;
    }
}
