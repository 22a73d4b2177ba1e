/*
 * Holds unread notification counts per category plus display flags, with derived totals.
 * getDiscoverNotificationCount adds the favorite, comment, forward and @ counts to
 * getQuestionNotificationCount, which sums the four question counts. followCount is kept apart and
 * is in neither total. showTabIds lists the tab ids that should carry a red dot, and the two
 * isShow…RedDot methods test it for ids 3 and 5.
 */
package com.vallenix.android.moment.notifications.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

import unnamed.CollectionUtils;

public class NotificationCount extends BaseData {

    private int atCount;

    private int commentCount;

    private boolean experienceShow;

    private boolean exploreShow;

    private int favoriteCount;

    private int followCount;

    private int forwardCount;

    private int questionAnswerCount;

    private int questionCloseCount;

    private int questionEssenceCount;

    private int questionNewCount;

    /**
     * May be null; both red-dot checks treat null like an empty list.
     */
    private List<Integer> showTabIds;

    public int getAtCount() {
        return atCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Example: favorite 2, comment 1, forward 0, at 1 and question counts new 1, answer 0, essence
     * 0, close 1 give 2 + 1 + 0 + 1 + 2 = 6.
     */
    public int getDiscoverNotificationCount() {
        return getFavoriteCount() + getCommentCount() + getForwardCount() + getAtCount()
                + getQuestionNotificationCount();
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getForwardCount() {
        return forwardCount;
    }

    public int getQuestionAnswerCount() {
        return questionAnswerCount;
    }

    public int getQuestionCloseCount() {
        return questionCloseCount;
    }

    public int getQuestionEssenceCount() {
        return questionEssenceCount;
    }

    public int getQuestionNewCount() {
        return questionNewCount;
    }

    public int getQuestionNotificationCount() {
        return getQuestionNewCount() + getQuestionAnswerCount() + getQuestionEssenceCount()
                + getQuestionCloseCount();
    }

    public List<Integer> getShowTabIds() {
        return showTabIds;
    }

    public boolean isExperienceShow() {
        return experienceShow;
    }

    public boolean isExploreShow() {
        return exploreShow;
    }

    public boolean isShowFollowTabRedDot() {
        // A null or empty list means no red dot.
        if (CollectionUtils.isEmpty(showTabIds)) {
            return false;
        }
        // contains takes an Object, so 3 is boxed and matched by value against the list's Integer
        // entries; for example [1, 3] gives true.
        return showTabIds.contains(3);
    }

    public boolean isShowZhaokaoTabRedDot() {
        if (CollectionUtils.isEmpty(showTabIds)) {
            return false;
        }
        // Same test as the follow tab, for id 5; for example [3] gives false here.
        return showTabIds.contains(5);
    }

    public void setAtCount(int atCount) {
        this.atCount = atCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setExperienceShow(boolean experienceShow) {
        this.experienceShow = experienceShow;
    }

    public void setExploreShow(boolean exploreShow) {
        this.exploreShow = exploreShow;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setForwardCount(int forwardCount) {
        this.forwardCount = forwardCount;
    }

    public void setQuestionAnswerCount(int questionAnswerCount) {
        this.questionAnswerCount = questionAnswerCount;
    }

    public void setQuestionCloseCount(int questionCloseCount) {
        this.questionCloseCount = questionCloseCount;
    }

    public void setQuestionEssenceCount(int questionEssenceCount) {
        this.questionEssenceCount = questionEssenceCount;
    }

    public void setQuestionNewCount(int questionNewCount) {
        this.questionNewCount = questionNewCount;
    }

    public void setShowTabIds(List<Integer> showTabIds) {
        this.showTabIds = showTabIds;
    }
}
