package com.vallenix.android.ke.sale.detail.spec;

import com.vallenix.android.common.data.BaseData;

/**
 * A label group of an SPU that the buyer chooses one item of.
 */
public class Spec extends BaseData {
}
