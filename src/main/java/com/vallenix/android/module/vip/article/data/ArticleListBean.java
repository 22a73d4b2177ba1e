package com.vallenix.android.module.vip.article.data;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.common.data.BaseData;

/**
 * One entry of a member article list (morning reading, radio): the article it sums up, whether
 * the user has read it, and the member state the page bound it with (the local fields).
 */
public class ArticleListBean extends BaseData {
    private Article articleSummary;
    private boolean unread;
    private transient boolean localHasAudition;
    private transient boolean localMember;
    private transient int localMemberType;

    public Article getArticleSummary() {
        return articleSummary;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean getLocalHasAudition() {
        return localHasAudition;
    }

    public void setLocalHasAudition(boolean localHasAudition) {
        this.localHasAudition = localHasAudition;
    }

    public boolean getLocalMember() {
        return localMember;
    }

    public void setLocalMember(boolean localMember) {
        this.localMember = localMember;
    }

    public int getLocalMemberType() {
        return localMemberType;
    }

    public void setLocalMemberType(int localMemberType) {
        this.localMemberType = localMemberType;
    }
}
