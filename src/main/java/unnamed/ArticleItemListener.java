package unnamed;

import com.vallenix.android.business.moment.bean.Article;

/** Told when an article row is tapped. */
public interface ArticleItemListener {
    void onArticleClick(Article article);
}
