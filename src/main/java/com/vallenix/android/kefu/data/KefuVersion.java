/*
 * Carries the huanXinEnable and udeskEnable boolean flags on a BaseData subclass.
 */
package com.vallenix.android.kefu.data;

import com.vallenix.android.common.data.BaseData;

public class KefuVersion extends BaseData {
    public boolean huanXinEnable;
    public boolean udeskEnable;
}
