/*
 * Binds liked or favourite items into one shared layout and routes each card's taps to the action
 * holder of its kind, chosen by Favorite.getType(): 1 article, 3 post, 5 question, and any other
 * type an invisible item. The list comes from the CommentLoaderParams base through getData() and
 * getItem(). removeItem, updateItem and refreshItem find a card through indexOf, which matches an
 * Attribute (type plus id) or the item object itself, so callers can update a card after an action
 * without knowing its position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.data.Attribute;
import com.vallenix.android.moment.invisible.Invisible;
import com.vallenix.android.moment.post.homepage.favorite.Favorite;

import java.util.List;

/**
 * A user's liked or favorite items, one card each: an article, a post, a question, or one that is
 * no longer visible. A card tells its text and likes; its like and menu taps go to the actions of
 * its kind, and a tap on an article card opens it (the article's share action).
 */
public class FeedAdapter extends CommentLoaderParams<Favorite, RecyclerView.ViewHolder> {
    public final ArticleActions articleActions;
    public final PostActionDialog postActions;
    public final BottomBarConfig questionActions;
    public final InvisibleActions invisibleActions;

    public FeedAdapter(ItemProvider itemProvider, ArticleActions articleActions, PostActionDialog postActions,
            BottomBarConfig questionActions, InvisibleActions invisibleActions) {
        super(itemProvider);
        this.articleActions = articleActions;
        this.postActions = postActions;
        this.questionActions = questionActions;
        this.invisibleActions = invisibleActions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every kind uses moment_favorite_item, so one anonymous holder serves any viewType and
        // binding alone decides the content.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_favorite_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Favorite favorite = getItem(position);
        TextView text = holder.itemView.findViewById(R.id.favorite_item_text);
        TextView like = holder.itemView.findViewById(R.id.favorite_item_like);
        View menu = holder.itemView.findViewById(R.id.favorite_item_menu);
        // Holders are reused across kinds, so the card click and the menu visibility are reset
        // first; otherwise an article's tap action or a hidden menu would carry over to a post or
        // question card.
        holder.itemView.setOnClickListener(null);
        menu.setVisibility(View.VISIBLE);
        switch (favorite.getType()) {
            case 1: {
                Article article = favorite.getArticle();
                text.setText(article.getTitle());
                like.setText(likeText(article.isLike(), article.getLikeNum()));
                like.setOnClickListener(v -> articleActions.likeAction.apply(article));
                menu.setOnClickListener(v -> articleActions.menuAction.apply(article));
                // Only article cards react to a tap on the whole card, through shareAction.
                holder.itemView.setOnClickListener(v -> articleActions.shareAction.apply(article));
                break;
            }
            case 3: {
                Post post = favorite.getPost();
                text.setText(post.getContent());
                like.setText(likeText(post.getLiked(), post.getLikeNum()));
                like.setOnClickListener(v -> postActions.likeListener.apply(post));
                menu.setOnClickListener(v -> postActions.moreListener.apply(post));
                break;
            }
            case 5: {
                Question question = favorite.getQuestion();
                text.setText(question.getTitle());
                like.setText(likeText(question.getIsLiked(), question.getLikeNum()));
                like.setOnClickListener(v -> questionActions.likeAction.apply(question));
                // Questions get no menu action, so the menu is hidden; the reset above shows it
                // again when the holder is reused.
                menu.setVisibility(View.GONE);
                break;
            }
            // Any type other than 1, 3 or 5 lands here; the like text is fixed, and a tap hands
            // the item to invisibleActions.
            default: {
                Invisible invisible = favorite.getInvisible();
                text.setText("该内容已不可见");
                like.setText("已赞");
                like.setOnClickListener(v -> invisibleActions.likeAction.accept(invisible));
                menu.setVisibility(View.GONE);
                break;
            }
        }
    }

    private static String likeText(boolean liked, int likeNum) {
        // Example: liked with 12 likes gives "已赞 12", otherwise "赞 12".
        return (liked ? "已赞 " : "赞 ") + likeNum;
    }

    /** Takes the card of the item out: an Attribute (kind and id), an Article, a Post or an Invisible. */
    public void removeItem(Object item) {
        int position = indexOf(item);
        if (position >= 0) {
            // The footer goes with the last card, so the count that went is reported.
            int count = getItemCount();
            getData().remove(position);
            // The count before minus the count after gives how many rows went: 11 before and 9
            // after notifies two rows starting at position.
            notifyItemRangeRemoved(position, count - getItemCount());
        }
    }

    /** Shows the article's card again with its state. */
    public void updateItem(Article article) {
        refresh(article);
    }

    public void refreshItem(Post post) {
        refresh(post);
    }

    /**
     * Only rebinds a card already in the list; an item that isn't found is ignored.
     */
    private void refresh(Object item) {
        int position = indexOf(item);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    private int indexOf(Object item) {
        List<Favorite> data = getData();
        for (int i = 0; i < data.size(); i++) {
            Favorite favorite = data.get(i);
            // An Attribute is compared by kind and by the id idOf reads, so it can find cards of
            // every kind, questions included.
            if (item instanceof Attribute) {
                Attribute attribute = (Attribute) item;
                if (favorite.getType() == attribute.getType() && idOf(favorite) == attribute.getId()) {
                    return i;
                }
            } else if (item instanceof Article && favorite.getType() == 1) {
                if (favorite.getArticle() == item || favorite.getArticle().getId() == ((Article) item).getId()) {
                    return i;
                }
            } else if (item instanceof Post && favorite.getType() == 3) {
                if (favorite.getPost() == item || favorite.getPost().getId() == ((Post) item).getId()) {
                    return i;
                }
            } else if (item instanceof Invisible && favorite.getType() == 100) {
                if (favorite.getInvisible() == item || favorite.getInvisible().id == ((Invisible) item).id) {
                    return i;
                }
            }
        }
        // -1 means no match, and every caller then does nothing.
        return -1;
    }

    /**
     * Follows the binding switch: any type other than 1, 3 or 5 reads the invisible item's id.
     */
    private static long idOf(Favorite favorite) {
        switch (favorite.getType()) {
            case 1:
                return favorite.getArticle().getId();
            case 3:
                return favorite.getPost().getId();
            case 5:
                return favorite.getQuestion().getId();
            default:
                return favorite.getInvisible().id;
        }
    }
}
