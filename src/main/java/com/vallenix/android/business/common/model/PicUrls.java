package com.vallenix.android.business.common.model;

import java.util.Map;

/** A user's avatar pictures: their URLs by size, and the URL that the app shows. */
public class PicUrls {
    private Map<Integer, String> urls;
    private String localAvatarUrl;

    public Map<Integer, String> getUrls() {
        return urls;
    }

    public String getLocalAvatarUrl() {
        return localAvatarUrl;
    }

    public void setLocalAvatarUrl(String localAvatarUrl) {
        this.localAvatarUrl = localAvatarUrl;
    }
}
