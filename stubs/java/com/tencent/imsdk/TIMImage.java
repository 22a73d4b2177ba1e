// Stand-in for the instant-messaging SDK (no registry serves it): one size of a sent image and
// where it can be fetched.
package com.tencent.imsdk;

public class TIMImage {
    private final TIMImageType type;
    private final String url;

    public TIMImage(TIMImageType type, String url) {
        this.type = type;
        this.url = url;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
