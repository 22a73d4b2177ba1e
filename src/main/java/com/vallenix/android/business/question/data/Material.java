package com.vallenix.android.business.question.data;

import com.vallenix.android.business.question.data.accessory.Accessory;
import com.vallenix.android.common.data.BaseData;

/**
 * The reading material that one or more questions share.
 */
public class Material extends BaseData {
    public long id;
    public String content;
    public Accessory[] accessories;
}
