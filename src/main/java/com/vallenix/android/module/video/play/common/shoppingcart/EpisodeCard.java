package com.vallenix.android.module.video.play.common.shoppingcart;

/** The episode card that a live room shows above its shopping cart: its picture. */
public class EpisodeCard {
    private String pictureUrl;
    private String jumpPath;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getJumpPath() {
        return jumpPath;
    }
}
