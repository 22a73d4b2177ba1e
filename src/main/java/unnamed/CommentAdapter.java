/*
 * Binds the comments under a post or an article: a position holding a non-Comment item (the post
 * or article) gets a LikedUsersView row, and comments get CommentViewHolder rows, with the paged
 * base class adding the load-state footer. Callers keep the list in step through removeItem,
 * addReply and clearTop, finding comments by id with indexOf. likeAction and retryAction are read
 * when rows bind, so a row only picks up a new action when it is bound again.
 */
package unnamed;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.comment.CommentViewHolder;
import com.vallenix.android.moment.comment.data.Comment;
import com.vallenix.android.moment.likedusers.LikedUsersView;
import com.vallenix.android.paging.LoadState;

import java.util.List;

/**
 * The comments under a post: the list's first item (the post) shows who liked it - a tap on the
 * count runs the like action -, then one row a comment, a reply shown under its comment. The
 * context is the page that shows it.
 */
public class CommentAdapter extends CommentLoaderParams<BaseData, RecyclerView.ViewHolder> {
    /**
     * Distinct from the base's item type 0 and its footer type -1000.
     */
    public static final int VIEW_TYPE_TARGET = 1;

    public final CommentViewHolder.CommentActionListener listener;
    /**
     * Handed to every comment row's bind, so all rows share one record of what is expanded.
     */
    public final SparseBooleanArray expandStates = new SparseBooleanArray();
    public final long commentId;
    public final String pageId;
    private Runnable likeAction;
    private Runnable retryAction;

    public CommentAdapter(Context context, ItemProvider itemProvider, CommentViewHolder.CommentActionListener listener,
            long commentId, String pageId) {
        super(itemProvider);
        this.listener = listener;
        this.commentId = commentId;
        this.pageId = pageId;
    }

    public void setLikeAction(Runnable likeAction) {
        this.likeAction = likeAction;
    }

    @Override
    public int getItemViewType(int position) {
        // The bound check keeps the footer position away from getItem, which would index past the
        // data; the footer falls through to the base type.
        if (position < getDataCount() && !(getItem(position) instanceof Comment)) {
            return VIEW_TYPE_TARGET;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_TARGET) {
            return createTargetViewHolder(parent);
        }
        // The base class builds the footer itself before calling this, so only item types arrive
        // here.
        return new CommentViewHolder(parent, true);
    }

    public RecyclerView.ViewHolder createTargetViewHolder(ViewGroup parent) {
        LikedUsersView view = new LikedUsersView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseData item = getItem(position);
        if (holder instanceof CommentViewHolder) {
            ((CommentViewHolder) holder).bindComment(null, null, (Comment) item, expandStates, listener, position);
        } else {
            bindTarget(holder, item);
        }
    }

    public void bindTarget(RecyclerView.ViewHolder holder, BaseData target) {
        if (target instanceof Article) {
            Article article = (Article) target;
            ((LikedUsersView) holder.itemView).showLikedUsers(article.isLike(), article.getLikedUsers(),
                    article.getLikeNum(), likeAction);
            return;
        }
        // Any target that is not an Article is cast to Post, so another item type here would throw
        // ClassCastException.
        Post post = (Post) target;
        ((LikedUsersView) holder.itemView).showLikedUsers(post.getLiked(), post.getLikedUsers(), post.getLikeNum(),
                likeAction);
    }

    /** What a tap on the footer does after a failed page (instead of loading the next page). */
    public void setRetryAction(Runnable retryAction) {
        this.retryAction = retryAction;
    }

    @Override
    public void bindLoadState(@NonNull RecyclerView.ViewHolder holder, int position, LoadState state) {
        // The base sets the footer text and its own retry listener first; setting a listener after
        // it replaces that one, so a tap runs retryAction instead of loading the next page.
        super.bindLoadState(holder, position, state);
        if (retryAction != null && state == LoadState.LOAD_NEXT_FAILED) {
            holder.itemView.setOnClickListener(v -> retryAction.run());
        }
    }

    public void removeItem(int position) {
        // Positions outside the data, such as the footer, are ignored.
        if (position >= 0 && position < getDataCount()) {
            getData().remove(position);
            notifyItemRemoved(position);
        }
    }

    /** Puts a reply first under its comment and tells the comment's place (-1: not shown). */
    public int addReply(Comment target, Comment reply) {
        int position = indexOf(target);
        if (position < 0) {
            return -1;
        }
        // When the comment has no reply list, only the count grows, e.g. from 4 to 5, and the row
        // at position rebinds to show it.
        if (target.getChildComments() != null) {
            target.getChildComments().add(0, reply);
        }
        target.setChildCommentNum(target.getChildCommentNum() + 1);
        notifyItemChanged(position);
        return position;
    }

    /** The comment at position is no longer topped. */
    public void clearTop(int position) {
        if (position < getDataCount() && getItem(position) instanceof Comment) {
            ((Comment) getItem(position)).setTopComment(false);
            notifyItemChanged(position);
        }
    }

    public int indexOf(Comment comment) {
        List<BaseData> data = getData();
        for (int i = 0; i < data.size(); i++) {
            // Matches by id, not by object, so a fresh Comment with the same id still finds its
            // row; the first match wins.
            if (data.get(i) instanceof Comment && ((Comment) data.get(i)).getId() == comment.getId()) {
                return i;
            }
        }
        return -1;
    }
}
