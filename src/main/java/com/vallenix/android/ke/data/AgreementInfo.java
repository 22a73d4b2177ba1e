package com.vallenix.android.ke.data;

import com.vallenix.android.common.data.BaseData;

/** A lecture's agreement summary (partial refund). */
public class AgreementInfo extends BaseData {
}
