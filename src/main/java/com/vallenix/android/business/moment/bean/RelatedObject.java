package com.vallenix.android.business.moment.bean;

import com.vallenix.android.common.data.BaseData;

import java.io.Serializable;

/**
 * The object (lecture, exercise, ...) that an article or post recommends; type tells which.
 */
public class RelatedObject extends BaseData implements Serializable {
    private int type;

    public int getType() {
        return type;
    }
}
