package com.vallenix.android.business.salecenter.data;

import com.vallenix.android.common.data.BaseData;

/**
 * What a sales view shows. A new description replaces the shown one unless checkSame says the two
 * are the same.
 */
public abstract class SalesViewDescription extends BaseData {

    public abstract boolean checkSame(SalesViewDescription data);
}
