package com.vallenix.android.ke.data;

import com.vallenix.android.common.data.BaseData;

/** Whether and how the user signed a lecture's agreement. */
public class UserAgreementInfo extends BaseData {
}
