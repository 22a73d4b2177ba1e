// Stand-in for the instant-messaging SDK (no registry serves it): where a message stands in its
// conversation (its sequence number there and its time).
package com.tencent.imsdk.ext.message;

public class TIMMessageLocator {
    private final long seq;
    private final long timestamp;

    public TIMMessageLocator(long seq, long timestamp) {
        this.seq = seq;
        this.timestamp = timestamp;
    }

    public long getSeq() {
        return seq;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
