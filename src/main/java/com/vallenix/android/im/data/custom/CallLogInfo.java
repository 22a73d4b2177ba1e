/*
 * Holds a call-log message's status, one of the STATUS_* codes, and two prompt texts, one for the
 * sender side and one for the receiver side; only getters are exposed.
 */
package com.vallenix.android.im.data.custom;

import com.vallenix.android.common.data.BaseData;

/**
 * 呼叫日志消息.
 */
public class CallLogInfo extends BaseData {
    public static final int STATUS_NORMAL = 1; //正常
    public static final int STATUS_ERROR = 2; //异常

    private int callStatus; // 状态值 STATUS_*

    private String senderText;  // 发送端提示文案

    private String receiverText; // 接收端提示文案

    public int getCallStatus() {
        return callStatus;
    }

    public String getReceiverText() {
        return receiverText;
    }

    public String getSenderText() {
        return senderText;
    }
}
