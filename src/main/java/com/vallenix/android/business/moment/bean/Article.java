/*
 * Holds one feed article as read from the API, together with its nested member, announcement,
 * key/value and floating-banner parts. The counters, the like and favourite flags, the liked users
 * and extendInfo are the only API fields with setters, so screens update these in place after a
 * like or comment. Every other API field keeps the value it was read with. The three transient
 * fields are filled by the screen and don't survive Java serialization.
 */
package com.vallenix.android.business.moment.bean;

import com.vallenix.android.common.data.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * An article of the community feed (news, exam announcement or member article), as the API
 * answers it; the local* fields are set by the screen that opens it.
 */
public class Article extends BaseData implements Serializable {

    /**
     * isZhaoKao compares a category against this value, so category 1 is the only one it accepts.
     */
    public static final int CATEGORY_ZHAOKAO = 1;

    /**
     * Article is Serializable, and each declared class of its fields shown here (Column,
     * ExtendInfo, Audio, RelatedObject, RelatedAd, UserInfo and the nested classes) is
     * Serializable too. A new field of a non-serializable type would make writing an Article throw
     * NotSerializableException.
     */
    private long id;
    private String title;
    private int category;
    /** The kind of card the article shows as in a list (8: an audio article). */
    private int cardType;
    private int showType;
    private int contentType;
    private String contentURL;
    private String preface;
    private List<String> imgURLs;
    private long issueTime;
    private long updateTime;
    private long score;
    private int likeNum;
    private int commentNum;
    private boolean like;
    private boolean favor;
    private List<UserInfo> likedUsers;
    private Column sourceInfo;
    private ExtendInfo extendInfo;
    private Audio audio;
    private RelatedObject relatedObject;
    private List<RelatedAd> relatedAds;
    private MemberArticleInfo memberArticleInfoRet;
    private AnnouncementArticleInfo announcementArticleInfoRet;
    private FloatBanner floatBanner;
    private boolean memberArticle;
    private boolean vipLecture;
    private boolean localRecommendExperience;
    private int articleTaskStatus;

    /**
     * transient keeps these three fields out of Java serialization, and Gson in its default setup
     * skips transient fields as well. After a round trip they read back as 0, so the receiving
     * screen must set them again.
     */
    private transient int localMemberType;
    private transient int localDisplayLoc;
    private transient long primeLectureId;

    /**
     * Takes a raw category rather than an article, so callers can test a value before an Article
     * exists. It returns true only for 1.
     */
    public static boolean isZhaoKao(int category) {
        return category == CATEGORY_ZHAOKAO;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCategory() {
        return category;
    }

    public int getShowType() {
        return showType;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentURL() {
        return contentURL;
    }

    public String getPreface() {
        return preface;
    }

    public List<String> getImgURLs() {
        return imgURLs;
    }

    public long getIssueTime() {
        return issueTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getScore() {
        return score;
    }

    public int getCardType() {
        return cardType;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * likeNum, like and likedUsers are set one by one. Nothing here keeps the count in step with
     * the flag or the list, so a like toggle must update all of them itself.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isFavor() {
        return favor;
    }

    public void setFavor(boolean favor) {
        this.favor = favor;
    }

    public List<UserInfo> getLikedUsers() {
        return likedUsers;
    }

    public void setLikedUsers(List<UserInfo> likedUsers) {
        this.likedUsers = likedUsers;
    }

    public Column getSourceInfo() {
        return sourceInfo;
    }

    public ExtendInfo getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(ExtendInfo extendInfo) {
        this.extendInfo = extendInfo;
    }

    public Audio getAudio() {
        return audio;
    }

    public RelatedObject getRelatedObject() {
        return relatedObject;
    }

    public List<RelatedAd> getRelatedAds() {
        return relatedAds;
    }

    public MemberArticleInfo getMemberArticleInfoRet() {
        return memberArticleInfoRet;
    }

    public AnnouncementArticleInfo getAnnouncementArticleInfoRet() {
        return announcementArticleInfoRet;
    }

    public FloatBanner getFloatBanner() {
        return floatBanner;
    }

    public boolean isMemberArticle() {
        return memberArticle;
    }

    public boolean isVipLecture() {
        return vipLecture;
    }

    public boolean isLocalRecommendExperience() {
        return localRecommendExperience;
    }

    public int getArticleTaskStatus() {
        return articleTaskStatus;
    }

    public int getLocalMemberType() {
        return localMemberType;
    }

    public void setLocalMemberType(int localMemberType) {
        this.localMemberType = localMemberType;
    }

    public int getLocalDisplayLoc() {
        return localDisplayLoc;
    }

    public void setLocalDisplayLoc(int localDisplayLoc) {
        this.localDisplayLoc = localDisplayLoc;
    }

    public long getPrimeLectureId() {
        return primeLectureId;
    }

    public void setPrimeLectureId(long primeLectureId) {
        this.primeLectureId = primeLectureId;
    }

    /** The member types that may read a member article. */
    public static class MemberArticleInfo extends BaseData implements Serializable {
        /**
         * Public and possibly null when the API omits it, so check it before looking up a member
         * type.
         */
        public List<Integer> memberTypes;
    }

    /** What an exam announcement adds: its number of positions, its region and its course group. */
    public static class AnnouncementArticleInfo extends BaseData implements Serializable {
        /**
         * The nested classes expose public fields with no accessors. An int or boolean left out of
         * the data stays 0 or false.
         */
        public int positionNum;
        public boolean hasGlobalStatistic;
        public String region;
        public String courseGroup;
    }

    /**
     * A plain key and value, both public strings that may be null.
     */
    public static class KvInfo extends BaseData implements Serializable {
        public String key;
        public String value;
    }

    /** A banner floating over the article that opens jumpUrl. */
    public static class FloatBanner extends BaseData implements Serializable {
        public String picUrl;
        public String jumpUrl;
    }
}
