// Stand-in for the instant-messaging SDK (no registry serves it): a user's public profile.
package com.tencent.imsdk;

public class TIMUserProfile {
    private String identifier = "";
    private String nickName = "";
    private String faceUrl = "";

    public TIMUserProfile() {
    }

    public TIMUserProfile(String identifier, String nickName, String faceUrl) {
        this.identifier = identifier;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
