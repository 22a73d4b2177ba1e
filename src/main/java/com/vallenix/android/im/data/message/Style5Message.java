package com.vallenix.android.im.data.message;

import android.content.Context;
import android.text.SpannableString;

import com.tencent.imsdk.TIMMessage;

/** A message of style 5: one summary line, shown across the chat rather than in a bubble. */
public class Style5Message extends Message {

    public Style5Message(TIMMessage timMessage) {
        super(timMessage);
    }

    public CharSequence getRichSummary(Context context) {
        return new SpannableString(getSummary());
    }
}
