package com.vallenix.android.im.data.message;

import android.content.Context;

import com.tencent.imsdk.TIMMessage;

/** A tip of the chat service, shown as a label and its message. */
public class SystemTipsMessage extends Message {

    public SystemTipsMessage(TIMMessage timMessage) {
        super(timMessage);
    }

    public CharSequence getLabelRichText(Context context) {
        return "系统提示";
    }

    public CharSequence getMessageRichText(Context context) {
        return getSummary();
    }
}
