/*
 * Shows a comment's detail: while primaryComment is set, it takes position 0 as a
 * PrimaryCommentViewHolder, and every other position is shifted down by headerCount before it
 * reaches the paged base class, which binds the replies and the footer. The add, remove and pin
 * methods change the base's list in place and then notify, so the rows reflect them at once.
 */
package unnamed;

import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.comment.CommentViewHolder;
import com.vallenix.android.moment.comment.detail.PrimaryCommentViewHolder;
import com.vallenix.android.moment.comment.data.Comment;

import java.util.List;

/**
 * A comment's detail list: the comment itself on top, then its replies page by page. Replies
 * added, deleted, pinned or liked here change the list at once.
 */
public class CommentListAdapter extends CommentLoaderParams<BaseData, RecyclerView.ViewHolder> {
    /**
     * Header view type; the base uses 0 for items and -1000 for the footer.
     */
    private static final int VIEW_TYPE_PRIMARY = 1;

    private final CommentViewHolder.CommentActionListener listener;
    private final CommentAction<Comment, Boolean> sourceListener;
    private final SparseBooleanArray expandStates = new SparseBooleanArray();
    public final long targetCommentId;
    /**
     * Null means no header row, so replies start at position 0.
     */
    private Comment primaryComment;

    public CommentListAdapter(ItemProvider itemProvider, CommentViewHolder.CommentActionListener listener,
            CommentAction<Comment, Boolean> sourceListener) {
        this(itemProvider, listener, sourceListener, -1L);
    }

    public CommentListAdapter(ItemProvider itemProvider, CommentViewHolder.CommentActionListener listener,
            CommentAction<Comment, Boolean> sourceListener, long targetCommentId) {
        super(itemProvider);
        this.listener = listener;
        this.sourceListener = sourceListener;
        this.targetCommentId = targetCommentId;
    }

    public void setPrimaryComment(Comment comment) {
        this.primaryComment = comment;
        notifyDataSetChanged();
    }

    public void setMainComment(Comment comment) {
        setPrimaryComment(comment);
    }

    private int headerCount() {
        return primaryComment != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return VIEW_TYPE_PRIMARY;
        }
        // With a header, adapter position 3 is base position 2, which the base maps to an item or
        // the footer.
        return super.getItemViewType(position - headerCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_PRIMARY) {
            return new PrimaryCommentViewHolder(parent, true);
        }
        // The base creates the footer, or calls onCreateItemViewHolder for a reply.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentViewHolder(parent, true);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PrimaryCommentViewHolder) {
            ((PrimaryCommentViewHolder) holder).bindData(primaryComment, expandStates, listener, sourceListener, position);
            return;
        }
        // The base works in shifted positions when it picks footer or item and decides whether to
        // prefetch the next page.
        super.onBindViewHolder(holder, position - headerCount());
    }

    @Override
    public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Here position indexes the data; adding headerCount back hands the row its adapter
        // position, and the main comment's sender goes to every reply row.
        Comment comment = (Comment) getItem(position);
        ((CommentViewHolder) holder).bindComment(null,
                primaryComment != null ? primaryComment.getSenderUser() : null,
                comment, expandStates, listener, position + headerCount());
    }

    /** Puts a new reply first and tells its place in the list. */
    public int addComment(Comment comment) {
        getData().add(0, comment);
        notifyDataSetChanged();
        // The new reply sits at data index 0, which is adapter position 1 with a header and 0
        // without.
        return headerCount();
    }

    public void removeComment(Comment comment) {
        // Deleting the main comment drops the header row as well.
        if (primaryComment != null && primaryComment.getId() == comment.getId()) {
            primaryComment = null;
        }
        List<BaseData> data = getData();
        // Walking backwards keeps the indexes still to visit valid after a removal, and every
        // entry with that id is removed.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i) instanceof Comment && ((Comment) data.get(i)).getId() == comment.getId()) {
                data.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    public void updateComment(Comment comment) {
        notifyDataSetChanged();
    }

    /** A pinned reply moves to the top of the replies. */
    public void topComment(Comment comment) {
        comment.setTopComment(true);
        List<BaseData> data = getData();
        // remove matches by equals; when the comment is not in the list nothing is removed, and it
        // is still put first.
        data.remove(comment);
        data.add(0, comment);
        notifyDataSetChanged();
    }

    public void untopComment(Comment comment, int position) {
        comment.setTopComment(false);
        notifyItemChanged(position);
    }
}
