/*
 * Opens articles through the router, gating member-only articles on the user's membership states.
 * It also exposes a JavaScript bridge that lets a WebView page open a tapped image in the image
 * viewer. openArticle either routes straight to the detail page, or first fetches membership
 * states and checks them with hasMemberAccess. It then routes to the article or shows a membership
 * dialog.
 */
package com.vallenix.android.moment.article;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.vip.KnowMemberDialog;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.moment.article.scrollweb.ArticleWebView;
import com.vallenix.android.pickimage.Image;
import com.vallenix.android.retrofit.observer.ApiObserverNew;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import unnamed.MemberRepository;
import unnamed.RouteRequest;
import unnamed.Router;

public class ArticleHelper {
    /**
     * 打开文章.
     */
    public static void openArticle(final FbActivity activity, final Article article) {
        // A progress dialog covers the async membership fetch, and both onSuccess and onFailed
        // dismiss it. On failure the article is not opened.
        if (article.isMemberArticle()) {
            activity.getDialogManager().showProgress(activity, "");
            // 只有会员才能打开的文章，检查一下当前用户是否有会员权益。
            MemberRepository.getInstance().getMemberStates()
                    .subscribe(new ApiObserverNew<Collection<UserMemberState>>(activity) {
                        @Override
                        public void onFailed(Throwable e) {
                            super.onFailed(e);
                            activity.getDialogManager().dismissProgress();
                        }

                        @Override
                        public void onSuccess(Collection<UserMemberState> userMemberStatesRsp) {
                            activity.getDialogManager().dismissProgress();
                            if (hasMemberAccess(userMemberStatesRsp)) {
                                openArticleDetail(activity, article);
                            } else {
                                new KnowMemberDialog(activity, 1, 2).show();
                            }
                        }
                    });
        } else {
            openArticleDetail(activity, article);
        }
    }

    /**
     * Returns true as soon as one non-null state is a member whose type is not 6. An empty
     * collection, or one holding only null entries, gives false.
     */
    public static boolean hasMemberAccess(Collection<UserMemberState> userMemberStates) {
        for (UserMemberState userMemberState : userMemberStates) {
            if (userMemberState != null && userMemberState.isMember() && userMemberState.getMemberType() != 6) {
                return true;
            }
        }
        return false;
    }

    /**
     * Registers the bridge under the JavaScript name "hybridPhotoManager", so page script calls
     * hybridPhotoManager.enlarge(url). The viewer gets a one-image list starting at index 0 with
     * the save action. Its result comes back to the activity under requestCode.
     */
    public static void addPhotoJsInterface(FbActivity activity, WebView webView, int requestCode) {
        webView.addJavascriptInterface(new ArticleWebView.ImageJsBridge() {
            @JavascriptInterface
            @Override
            public void enlarge(String url) {
                List<Image> images = new LinkedList<>();
                Image image = new Image();
                image.setPath(url);
                images.add(image);

                RouteRequest req = new RouteRequest.Builder()
                        .path("/moment/images/view")
                        .param("initIndex", 0)
                        .param("images", images)
                        .param("action", "save")
                        .requestCode(requestCode)
                        .build();
                Router.getInstance().route(activity, req);
            }
        }, "hybridPhotoManager");
    }

    /**
     * Builds the detail path from the article id, e.g. id 42 gives /moment/article/detail/42, and
     * returns whether the router handled it.
     */
    public static boolean openArticleDetail(Context context, Article article) {
        RouteRequest req = new RouteRequest.Builder()
                .path(String.format("/moment/article/detail/%s", article.getId()))
                .build();
        return Router.getInstance().route(context, req);
    }
}
