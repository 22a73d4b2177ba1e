package com.vallenix.android.im.data.message;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.vallenix.android.common.data.BaseData;

import java.io.Serializable;

/**
 * A message found by the chat service's search: who sent it and when (ms), its text and the range
 * of the text that matched, and the conversation it is in.
 */
public class MessageLocatorExt extends BaseData implements Serializable {
    private long sender;
    private long msgTime;
    private String text;
    private int highlightStart;
    private int highlightEnd;
    private long conversationId;
    private long msgSeq;
    private long msgRandom;
    private boolean self;
    private long msgIdInDb;

    public long getSender() {
        return sender;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public long getConversationId() {
        return conversationId;
    }

    public long getMsgSeq() {
        return msgSeq;
    }

    public long getMsgRandom() {
        return msgRandom;
    }

    public boolean isSelf() {
        return self;
    }

    /** The message's id in the chat service's store. */
    public long getMsgIdInDb() {
        return msgIdInDb;
    }

    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }

    /** The text with its matched range in the given colour. */
    public CharSequence genHighlightMsg(int color) {
        SpannableString msg = new SpannableString(text == null ? "" : text);
        int end = Math.min(highlightEnd, msg.length());
        if (highlightStart >= 0 && highlightStart < end) {
            msg.setSpan(new ForegroundColorSpan(color), highlightStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return msg;
    }
}
