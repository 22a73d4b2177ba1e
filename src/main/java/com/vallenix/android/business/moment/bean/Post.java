/*
 * Holds one community post: author, text and its fragments, pictures or video, counters, and
 * linked lecture, question, article summary or adverts. originPost nests a whole Post, so a
 * forwarded post carries the post it forwards. Setters exist only for the id, extendInfo, the
 * counters, the like and favourite flags, the liked users and userRelation; the rest keeps the
 * values it was read with.
 */
package com.vallenix.android.business.moment.bean;

import com.vallenix.android.common.data.BaseData;
import java.io.Serializable;
import java.util.List;

/**
 * A community post: its author, text and pictures, counters and the post it forwards (postType 2).
 */
public class Post extends BaseData implements Serializable {
    /**
     * Each declared class of Post's fields implements Serializable, including the nested PicRet
     * and Video. A field of another type would make writing a Post throw NotSerializableException.
     */
    private long id;
    private UserInfo userInfo;
    private String content;
    private List<PostContentFrag> contentFrags;
    private int contentType;
    private String contentUrl;
    private long createdTime;
    private int experienceTaskStatus;
    private ExtendInfo extendInfo;
    private boolean favored;
    private int forwardNum;
    private Lecture lecture;
    private int likeNum;
    private boolean liked;
    private List<UserInfo> likedUsers;
    private int commentNum;
    /**
     * A Post inside a Post, so forwarded posts can nest. Code that follows originPost should stop
     * at null.
     */
    private Post originPost;
    private List<PicRet> pics;
    private int postType;
    private Question question;
    private List<RelatedAd> relatedAds;
    private RelatedObject relatedObject;
    private long score;
    private int showType;
    private PostTailInfo tailInfo;
    private UserRelation userRelation;
    private Video video;
    private boolean completeCheckInTask;
    private boolean localRecommendExperience;
    private Article articleSummary;
    private String clientExtra;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getContent() {
        return content;
    }

    public List<PostContentFrag> getContentFrags() {
        return contentFrags;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public int getExperienceTaskStatus() {
        return experienceTaskStatus;
    }

    public ExtendInfo getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(ExtendInfo extendInfo) {
        this.extendInfo = extendInfo;
    }

    /**
     * The boolean getters here use the get prefix (getFavored, getLiked), unlike Article's isFavor
     * and isLike. Callers switching between the two types must use the right name.
     */
    public boolean getFavored() {
        return favored;
    }

    public void setFavored(boolean favored) {
        this.favored = favored;
    }

    public int getForwardNum() {
        return forwardNum;
    }

    public void setForwardNum(int forwardNum) {
        this.forwardNum = forwardNum;
    }

    public Lecture getLecture() {
        return lecture;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * likeNum, liked and likedUsers are independent. A like toggle has to set each, since none
     * updates the others.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean getLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public List<UserInfo> getLikedUsers() {
        return likedUsers;
    }

    public void setLikedUsers(List<UserInfo> likedUsers) {
        this.likedUsers = likedUsers;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * Null unless this post forwards another, and the returned post may itself have an originPost.
     */
    public Post getOriginPost() {
        return originPost;
    }

    public List<PicRet> getPics() {
        return pics;
    }

    public int getPostType() {
        return postType;
    }

    public Question getQuestion() {
        return question;
    }

    public List<RelatedAd> getRelatedAds() {
        return relatedAds;
    }

    public RelatedObject getRelatedObject() {
        return relatedObject;
    }

    public long getScore() {
        return score;
    }

    public int getShowType() {
        return showType;
    }

    public PostTailInfo getTailInfo() {
        return tailInfo;
    }

    public UserRelation getUserRelation() {
        return userRelation;
    }

    /**
     * Replaces the whole relation object. Views holding the old UserRelation keep its old flags.
     */
    public void setUserRelation(UserRelation userRelation) {
        this.userRelation = userRelation;
    }

    /** The client extra sent with the post (a ClientExtra as JSON), null without one. */
    public String getClientExtra() {
        return clientExtra;
    }

    public Video getVideo() {
        return video;
    }

    public boolean isCompleteCheckInTask() {
        return completeCheckInTask;
    }

    public boolean isLocalRecommendExperience() {
        return localRecommendExperience;
    }

    public Article getArticleSummary() {
        return articleSummary;
    }

    /** One picture of a post. */
    public static class PicRet extends BaseData implements Serializable {
        private String thumbUrl;
        private String largeUrl;
        /**
         * width and height are 0 when the data carries no size, so check them before using them as
         * a divisor or aspect ratio.
         */
        private int width;
        private int height;

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getLargeUrl() {
            return largeUrl;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /** The video of a video post. */
    public static class Video extends BaseData implements Serializable {
        private String sourceURL;
        private String coverURL;

        public String getSourceURL() {
            return sourceURL;
        }

        public String getCoverURL() {
            return coverURL;
        }
    }
}
