package com.vallenix.android.business.pay.data;

import com.vallenix.android.common.data.BaseData;

/**
 * The red packet that a paid order may bring: status 1 when there is one to share.
 */
public class RedPacketInfo extends BaseData {
    public int status;
}
