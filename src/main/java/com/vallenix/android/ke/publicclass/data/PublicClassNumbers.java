package com.vallenix.android.ke.publicclass.data;

import com.vallenix.android.common.data.BaseData;

/** The numbers of the public class home. */
public class PublicClassNumbers extends BaseData {
}
