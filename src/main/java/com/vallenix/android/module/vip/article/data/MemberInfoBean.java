package com.vallenix.android.module.vip.article.data;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.common.data.BaseData;

/**
 * The user's state of a member article list: whether update reminders are on, where they are
 * explained, how many articles there are and the one last read.
 */
public class MemberInfoBean extends BaseData {
    private boolean pushNotice;
    private String explainUrl;
    private int totalCount;
    private Article lastReadArticle;

    public boolean isPushNotice() {
        return pushNotice;
    }

    public String getExplainUrl() {
        return explainUrl;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public Article getLastReadArticle() {
        return lastReadArticle;
    }
}
