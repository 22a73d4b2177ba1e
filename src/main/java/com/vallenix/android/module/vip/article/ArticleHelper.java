package com.vallenix.android.module.vip.article;

import android.content.Context;

import com.vallenix.android.module.vip.article.data.ArticleListBean;
import com.vallenix.android.module.vip.rights.data.Rights;

import unnamed.RouteRequest;
import unnamed.Router;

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
        return Router.getInstance().open(context, request);
    }

    /** Opens the article by its id for the member type; id 0 opens none but the article screen's member offer. */
    public static boolean openArticle(Context context, int memberType, long articleId) {
        RouteRequest request = new RouteRequest.Builder()
                .path(String.format("/moment/article/detail/%s", articleId))
                .param("memberType", memberType)
                .build();
        return Router.getInstance().open(context, request);
    }

    /** Opens the member center of the member type, telling it where the user came from. */
    public static boolean toMemberCenter(Context context, int memberType, String source) {
        RouteRequest request = new RouteRequest.Builder()
                .path("/member/center")
                .param("memberType", memberType)
                .param("source", source)
                .build();
        return Router.getInstance().open(context, request);
    }
}
