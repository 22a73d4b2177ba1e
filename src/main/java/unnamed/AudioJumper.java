/*
 * Opens the article detail route with the article's id as "articleId". A null activity or a null
 * article makes the call do nothing.
 */
package unnamed;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.common.activity.FbActivity;

/**
 * Opens the detail page of the article whose audio plays.
 */
public class AudioJumper {

    public static void jump(FbActivity activity, Article article) {
        if (activity == null || article == null) {
            return;
        }
        Router.getInstance().open(activity, new RouteRequest.Builder()
                .setPath("/article/detail")
                .addParam("articleId", article.getId())
                .build());
    }
}
