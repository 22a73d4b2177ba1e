// Stand-in for the instant-messaging SDK (no registry serves it): a message, its elements, sender
// and time (seconds); the conversation that holds it sets sender, time and seq when it is sent.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private String sender = "";
    private long timestamp;
    private long seq;
    private TIMConversation conversation;
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private final long rand = (long) (Math.random() * Integer.MAX_VALUE);

    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public int getElementCount() {
        return elements.size();
    }

    public String getSender() {
        return sender;
    }

    /** The sender's nickname; this stand-in holds no profiles, so it is empty and callers show the sender id. */
    public String getSenderNickname() {
        return "";
    }

    public boolean isSelf() {
        // A message made here and not yet sent is the user's own.
        return conversation == null || sender.equals(TIMManager.getInstance().getLoginUser());
    }

    public long timestamp() {
        return timestamp;
    }

    public long getSeq() {
        return seq;
    }

    public TIMMessageLocator getMessageLocator() {
        return new TIMMessageLocator(seq, timestamp);
    }

    /** Whether this is the message that the locator points at. */
    public boolean checkEquals(TIMMessageLocator locator) {
        return locator.getSeq() == seq && locator.getTimestamp() == timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /** Takes the other message's elements (not its place in a conversation). */
    public boolean copyFrom(TIMMessage other) {
        elements.clear();
        elements.addAll(other.elements);
        return true;
    }

    public TIMMessageStatus status() {
        return status;
    }

    void setStatus(TIMMessageStatus status) {
        this.status = status;
    }

    public long getRand() {
        return rand;
    }

    void sent(TIMConversation conversation, String sender, long timestamp, long seq) {
        this.status = TIMMessageStatus.SendSucc;
        this.conversation = conversation;
        this.sender = sender;
        this.timestamp = timestamp;
        this.seq = seq;
    }
}
