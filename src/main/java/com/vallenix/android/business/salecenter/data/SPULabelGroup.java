package com.vallenix.android.business.salecenter.data;

import com.vallenix.android.common.data.BaseData;

/**
 * A label group of a guide's SPU, from which the buyer picks one label.
 */
public class SPULabelGroup extends BaseData {
}
