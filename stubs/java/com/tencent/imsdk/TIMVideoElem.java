// Stand-in for the instant-messaging SDK (no registry serves it): a video element: the video and its cover.
package com.tencent.imsdk;

public class TIMVideoElem extends TIMElem {
    private TIMVideo videoInfo;
    private TIMSnapshot snapshotInfo;

    public TIMVideo getVideoInfo() {
        return videoInfo;
    }

    public void setVideo(TIMVideo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public TIMSnapshot getSnapshotInfo() {
        return snapshotInfo;
    }

    public void setSnapshot(TIMSnapshot snapshotInfo) {
        this.snapshotInfo = snapshotInfo;
    }
}
