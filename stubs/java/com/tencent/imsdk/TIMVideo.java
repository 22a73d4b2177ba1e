// Stand-in for the instant-messaging SDK (no registry serves it): a video file of a message.
package com.tencent.imsdk;

import com.tencent.imsdk.conversation.ProgressInfo;

public class TIMVideo {
    private String uuid;
    private String url;

    public TIMVideo(String uuid, String url) {
        this.uuid = uuid;
        this.url = url;
    }

    public String getUuid() {
        return uuid;
    }

    public void getVideo(String path, TIMValueCallBack<ProgressInfo> progress, TIMCallBack callback) {
        TIMFileDownload.fetch(url, path, progress, callback);
    }
}
