package com.vallenix.android.ke.data;

import com.vallenix.android.common.data.BaseData;

/** A student's comment on an episode: who, the score out of five, the text, when, and on which episode. */
public class EpisodeComment extends BaseData {
    private String userName;
    private String avatar;
    private float score;
    private String content;
    private long createdTime;
    private String episodeTitle;

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public float getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getEpisodeTitle() {
        return episodeTitle;
    }
}
