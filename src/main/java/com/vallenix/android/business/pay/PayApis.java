package com.vallenix.android.business.pay;

import com.vallenix.android.common.data.BaseData;

/**
 * The pay channels, and the request that asks the server for an order's Alipay order string
 * (with Huabei instalments when a period is given).
 */
public class PayApis {

    public enum TradeChannel {
        ALIPAY, ALIPAY_HB, WEIXIN
    }

    public static class AlipayOrderRequestData extends BaseData {
        public final String orderId;
        public final String tradeChannel;
        public final boolean instalment;
        public final int period;

        public AlipayOrderRequestData(String orderId, TradeChannel tradeChannel, boolean instalment, int period) {
            this.orderId = orderId;
            this.tradeChannel = tradeChannel.name();
            this.instalment = instalment;
            this.period = period;
        }
    }
}
