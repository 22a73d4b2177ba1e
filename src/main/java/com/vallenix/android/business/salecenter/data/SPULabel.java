package com.vallenix.android.business.salecenter.data;

import com.vallenix.android.common.data.BaseData;

/** A label of a label group of a guide's SPU; chosen marks the one the buyer has picked. */
public class SPULabel extends BaseData {
    private long id;
    private String name;
    private boolean chosen;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChosen() {
        return chosen;
    }
}
