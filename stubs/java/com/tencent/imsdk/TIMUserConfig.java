// Stand-in for the instant-messaging SDK (no registry serves it): the settings of a login, with the
// listeners for revoked messages and read receipts.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageReceiptListener;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;

public class TIMUserConfig {
    private TIMMessageRevokedListener revokedListener;
    private TIMMessageReceiptListener receiptListener;
    private boolean readReceipt;

    public TIMUserConfig setMessageRevokedListener(TIMMessageRevokedListener listener) {
        this.revokedListener = listener;
        return this;
    }

    public TIMUserConfig enableReadReceipt(boolean enable) {
        this.readReceipt = enable;
        return this;
    }

    public TIMUserConfig setMessageReceiptListener(TIMMessageReceiptListener listener) {
        this.receiptListener = listener;
        return this;
    }
}
