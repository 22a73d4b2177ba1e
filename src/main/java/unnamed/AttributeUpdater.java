package unnamed;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.business.moment.bean.RecommendInfo;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.home.feed.data.Attribute;

import java.util.List;

/**
 * Puts what a detail page handed back (like state and count) into the feed card of the same item.
 */
public class AttributeUpdater {

    /** The position of the card changed, or -1 when no card of the list holds the item. */
    public int apply(List<BaseData> items, Attribute attribute) {
        for (int i = 0; i < items.size(); i++) {
            if (!(items.get(i) instanceof RecommendInfo)) {
                continue;
            }
            RecommendInfo info = (RecommendInfo) items.get(i);
            if (attribute.getType() != info.getType()) {
                continue;
            }
            Article article = info.getArticle();
            if (info.getType() == 1 && article != null && article.getId() == attribute.getId()) {
                article.setLike(attribute.isLike());
                article.setLikeNum(attribute.getLikeNum());
                return i;
            }
            Post post = info.getPost();
            if (info.getType() == 3 && post != null && post.getId() == attribute.getId()) {
                post.setLiked(attribute.isLike());
                post.setLikeNum(attribute.getLikeNum());
                return i;
            }
            Question question = info.getQuestion();
            if (info.getType() == 5 && question != null && question.getId() == attribute.getId()) {
                question.setIsLiked(attribute.isLike());
                question.setLikeNum(attribute.getLikeNum());
                return i;
            }
        }
        return -1;
    }
}
