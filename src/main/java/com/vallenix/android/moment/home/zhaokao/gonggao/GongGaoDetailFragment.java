/*
 * Creates an article detail fragment with some arguments fixed. When it is nested inside a
 * GongGaoFragment, it gives the base class that host's comment bar in place of its own.
 */
package com.vallenix.android.moment.home.zhaokao.gonggao;

import androidx.fragment.app.Fragment;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.moment.article.activity.ArticleDetailFragment;
import com.vallenix.android.moment.comment.CommentActionsView;
import com.vallenix.android.moment.topic.Topic;

/**
 * The detail tab of a recruitment notice: the article detail, whose comment bar is the one that
 * GongGaoFragment, its host, shows below its tabs.
 */
public class GongGaoDetailFragment extends ArticleDetailFragment {

    public static ArticleDetailFragment newInstance(Article article, long commentId,
            boolean favoriteEnable, boolean shareEnable, String source, String clickChannel,
            int memberType, Topic topic, String pageId) {
        GongGaoDetailFragment fragment = new GongGaoDetailFragment();
        // The third argument is always true and the last is always 0 for fragments made here; the
        // remaining values pass through unchanged.
        fragment.setArguments(buildArguments(article, commentId, true, favoriteEnable, shareEnable,
                source, clickChannel, memberType, topic, pageId, 0));
        return fragment;
    }

    @Override
    public CommentActionsView getCommentActions() {
        Fragment host = getParentFragment();
        // With no parent fragment, getParentFragment gives null, the instanceof test is false, and
        // the base class's comment bar is used.
        if (host instanceof GongGaoFragment) {
            return ((GongGaoFragment) host).binding.commentActionsView;
        }
        return super.getCommentActions();
    }
}
