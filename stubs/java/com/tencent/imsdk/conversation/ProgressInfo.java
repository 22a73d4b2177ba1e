// Stand-in for the instant-messaging SDK (no registry serves it): how far a download is.
package com.tencent.imsdk.conversation;

public class ProgressInfo {
    private final long currentSize;
    private final long totalSize;

    public ProgressInfo(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
