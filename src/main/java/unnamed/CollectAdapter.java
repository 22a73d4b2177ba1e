/*
 * Shows RecommendInfo rows as post or article cards, choosing the holder by the row's type and
 * binding it with the matching action handler. The update and remove methods find a card through
 * indexOf, which matches both type and id. They then change that row's data and notify only its
 * position.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.RecommendInfo;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.home.feed.viewholder.ArticleViewHolder;
import com.vallenix.android.moment.home.feed.viewholder.PostViewHolder;

/**
 * The followed feed: post and article cards (RecommendInfo type 3 and 1) with their actions; a
 * card is rebound or dropped when its item changed elsewhere.
 */
public class CollectAdapter extends CommentLoaderParams<BaseData, RecyclerView.ViewHolder> {
    private static final int TYPE_POST = 3;
    private static final int TYPE_ARTICLE = 1;

    public final ActionSheetBuilder articleActions;
    public final PostActionDialog postActions;

    public CollectAdapter(ItemProvider itemProvider, ActionSheetBuilder articleActions, PostActionDialog postActions) {
        super(itemProvider);
        this.articleActions = articleActions;
        this.postActions = postActions;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past getDataCount are not data rows, so the base class decides their
        // view type.
        if (position >= getDataCount()) {
            return super.getItemViewType(position);
        }
        // Type 3 maps to the post card, and every other type falls to the article card.
        return ((RecommendInfo) getItem(position)).getType() == TYPE_POST ? TYPE_POST : TYPE_ARTICLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_POST ? new PostViewHolder(parent) : new ArticleViewHolder(parent);
    }

    @Override
    public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecommendInfo info = (RecommendInfo) getItem(position);
        if (holder instanceof PostViewHolder) {
            ((PostViewHolder) holder).bind(info.getPost(), postActions);
        } else {
            ((ArticleViewHolder) holder).bind(info.getArticle(), articleActions);
        }
    }

    /** The position of the card of the post or article with this id, or -1. */
    private int indexOf(int type, long id) {
        // Linear scan that returns the first match. Ids are compared only within the requested
        // type, so a post and an article with equal ids do not match each other.
        for (int i = 0; i < getDataCount(); i++) {
            RecommendInfo info = (RecommendInfo) getItem(i);
            if (info.getType() == type && (type == TYPE_POST ? info.getPost().getId() : info.getArticle().getId()) == id) {
                return i;
            }
        }
        return -1;
    }

    public void updatePost(Post post) {
        if (post == null) {
            return;
        }
        int index = indexOf(TYPE_POST, post.getId());
        if (index >= 0) {
            ((RecommendInfo) getItem(index)).setPost(post);
            // Only the found row is rebound. A post that is not in the feed is ignored.
            notifyItemChanged(index);
        }
    }

    public void updateArticle(Article article) {
        // Unlike updatePost, the row's Article is not replaced. Only a rebind of the found row is
        // requested.
        int index = indexOf(TYPE_ARTICLE, article.getId());
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    /** The post or article with this id is (or is no longer) collected. */
    public void updateFavorState(long id, boolean favorite) {
        // The id is tried against posts and then articles, so a post and an article sharing this
        // id both get the new state.
        int index = indexOf(TYPE_POST, id);
        if (index >= 0) {
            ((RecommendInfo) getItem(index)).getPost().setFavored(favorite);
            notifyItemChanged(index);
        }
        index = indexOf(TYPE_ARTICLE, id);
        if (index >= 0) {
            ((RecommendInfo) getItem(index)).getArticle().setFavor(favorite);
            notifyItemChanged(index);
        }
    }

    public void removePost(Post post) {
        int index = indexOf(TYPE_POST, post.getId());
        if (index >= 0) {
            // The row is removed from the backing list before notifyItemRemoved, so the count the
            // RecyclerView reads already matches the data.
            getData().remove(index);
            notifyItemRemoved(index);
        }
    }
}
