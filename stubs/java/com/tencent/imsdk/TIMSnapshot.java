// Stand-in for the instant-messaging SDK (no registry serves it): a video's cover picture.
package com.tencent.imsdk;

public class TIMSnapshot {
    private String uuid;
    private String url;

    public TIMSnapshot(String uuid, String url) {
        this.uuid = uuid;
        this.url = url;
    }

    public String getUuid() {
        return uuid;
    }

    public void getImage(String path, TIMCallBack callback) {
        TIMFileDownload.fetch(url, path, null, callback);
    }
}
