// Stand-in for the instant-messaging SDK (no registry serves it): where a message stands in its
// conversation (its sequence number there and its time).
package com.tencent.imsdk.ext.message;

public class TIMMessageLocator {
    private long seq;
    private long timestamp;
    private boolean self;
    private long rand;

    public TIMMessageLocator() {
    }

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

    public void setSeq(long seq) {
        this.seq = seq;
    }

    /** Seconds. */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public long getRand() {
        return rand;
    }

    public void setRand(long rand) {
        this.rand = rand;
    }
}
