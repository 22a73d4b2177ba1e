package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.moment.home.feed.viewholder.ArticleViewHolder;

/** A paged list of article rows: a tap on a row opens it, a tap on its source opens the source's list, and its like likes it. */
public class ArticleListAdapter extends CommentLoaderParams<Article, ArticleViewHolder> {
    private final ArticleActionHelper actionHelper;

    public ArticleListAdapter(ItemProvider itemProvider, ArticleActionHelper actionHelper) {
        super(itemProvider);
        this.actionHelper = actionHelper;
    }

    @Override
    public ArticleViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ArticleViewHolder(parent);
    }

    @Override
    public void onBindItemViewHolder(@NonNull ArticleViewHolder holder, int position) {
        Article article = getItem(position);
        Activity activity = holder.itemView.getContext() instanceof Activity ? (Activity) holder.itemView.getContext() : null;
        holder.bind(article, new ViewConfig.Builder()
                .setOnArticleClick(a -> actionHelper.clickAction != null ? actionHelper.clickAction.apply(a) : Boolean.FALSE)
                .build(activity));
        holder.bindActions(article, actionHelper.likeAction, actionHelper.sourceClickAction);
    }
}
