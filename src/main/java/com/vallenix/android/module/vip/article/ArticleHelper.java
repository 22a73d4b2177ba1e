package com.vallenix.android.module.vip.article;

import android.content.Context;

import com.vallenix.android.module.vip.article.data.ArticleListBean;
import com.vallenix.android.module.vip.rights.data.Rights;

import unnamed.RouteRequest;
import unnamed.Router2;

/**
 * Opens a member article (morning reading, radio) on the community's article page, with the
 * member type and the place it was shown at.
 */
public class ArticleHelper {
    public static boolean openArticle(Context context, ArticleListBean bean, int displayLoc, Rights rights) {
        RouteRequest request = new RouteRequest.Builder()
                .path(String.format("/moment/article/detail/%s", bean.getArticleSummary().getId()))
                .param("memberType", bean.getLocalMemberType())
                .param("displayLoc", displayLoc)
                .build();
        return Router2.getInstance().open(context, request);
    }
}
