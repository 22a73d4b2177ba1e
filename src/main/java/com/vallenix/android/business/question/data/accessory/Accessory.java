package com.vallenix.android.business.question.data.accessory;

import com.vallenix.android.common.data.BaseData;

/**
 * An attachment of a question or material; its type number tells which kind it is.
 */
public class Accessory extends BaseData {

    protected int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
