/*
 * Binds each article of a paged list into an ArticleViewHolder with the single ViewConfig given at
 * construction, so every row shares those settings. The ItemProvider goes to the superclass, and
 * rows are read back through getItem.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.moment.home.feed.viewholder.ArticleViewHolder;

/** A paged list of article rows that behave as the config says. */
public class ArticleAdapter extends CommentLoaderParams<Article, ArticleViewHolder> {
    private final ViewConfig config;

    public ArticleAdapter(ItemProvider itemProvider, ViewConfig config) {
        super(itemProvider);
        this.config = config;
    }

    @Override
    public ArticleViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ArticleViewHolder(parent);
    }

    @Override
    public void onBindItemViewHolder(@NonNull ArticleViewHolder holder, int position) {
        holder.bind(getItem(position), config);
    }
}
