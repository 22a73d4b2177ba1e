/*
 * Holds one community question: text and images, counters, like state, showType and whether it is
 * free. Only commentNum, extendInfo, the like flag and likeNum have setters, so they are the parts
 * that can change after the question is read.
 */
package com.vallenix.android.business.moment.bean;

import com.vallenix.android.common.data.BaseData;
import java.io.Serializable;
import java.util.List;

/**
 * A paid question of the community, with its counters.
 */
public class Question extends BaseData implements Serializable {
    private long id;
    private String title;
    private String content;
    private String contentUrl;
    private int commentNum;
    private ExtendInfo extendInfo;
    private List<String> imgUrls;
    /**
     * The field keeps its is prefix, so its accessors are getIsLiked and setIsLiked. Gson binds by
     * field name by default, so the JSON key would be isLiked.
     */
    private boolean isLiked;
    private int likeNum;
    private long score;
    private int showType;
    private boolean free;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getCommentNum() {
        return commentNum;
    }

    /**
     * Changing commentNum or likeNum here doesn't touch extendInfo or the like flag. Callers
     * update each field they change.
     */
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public ExtendInfo getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(ExtendInfo extendInfo) {
        this.extendInfo = extendInfo;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public boolean getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * Set together with setIsLiked on a like toggle, since neither setter changes the other.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public long getScore() {
        return score;
    }

    public int getShowType() {
        return showType;
    }

    public boolean isFree() {
        return free;
    }
}
