/*
 * Adapts a paged browse-history list, mixing dividers, time headers and history entries, for a
 * RecyclerView. getItemViewType maps each data item to a view-type code, onCreateItemViewHolder
 * builds the matching holder, and onBindItemViewHolder casts the holder and item back by the same
 * code, so the three switches must stay in step. Positions past the data count fall to the
 * superclass, and its load-state row gets a retry or limit hint text.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.invisible.InvisibleViewHolder;
import com.vallenix.android.moment.post.homepage.browsehistory.BrowseDivider;
import com.vallenix.android.moment.post.homepage.browsehistory.BrowseHistory;
import com.vallenix.android.moment.post.homepage.browsehistory.article.BrowseArticleViewHolder;
import com.vallenix.android.moment.post.homepage.browsehistory.post.BrowsePostViewHolder;
import com.vallenix.android.moment.post.homepage.browsehistory.time.BrowseTime;
import com.vallenix.android.moment.post.homepage.browsehistory.time.BrowseTimeViewHolder;
import com.vallenix.android.paging.LoadState;
import com.vallenix.android.paging.R;

public class BrowseHistoryAdapter extends CommentLoaderParams<BaseData, RecyclerView.ViewHolder> {
    public final ArticleItemListener articleListener;
    public final PostActionDialog postActionDialog;
    public final InvisibleItemListener invisibleListener;

    /**
     * The three listeners are handed to holders at bind time: postActionDialog to post rows,
     * articleListener to article rows and invisibleListener to invisible rows.
     */
    public BrowseHistoryAdapter(CommentLoaderParams.ItemProvider itemProvider, ArticleItemListener articleListener, PostActionDialog postActionDialog, InvisibleItemListener invisibleListener) {
        super(itemProvider);
        this.articleListener = articleListener;
        this.postActionDialog = postActionDialog;
        this.invisibleListener = invisibleListener;
    }

    @Override
    public void onBindLoadStateViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, LoadState loadState) {
        super.onBindLoadStateViewHolder(holder, position, loadState);
        // A failed next-page load shows the retry text; any other state, including null, shows the
        // browse-history limit text in the footer's no-more hint view.
        boolean isLoadNextFailed = loadState != null && loadState == LoadState.LOAD_NEXT_FAILED;
        String hint = holder.itemView.getContext().getString(isLoadNextFailed ? R.string.click_retry_network_request : com.vallenix.android.moment.R.string.moment_browse_history_max_during);
        ((TextView) holder.itemView.findViewById(R.id.paging_no_more_hint)).setText(hint);
    }

    @Override
    public int getItemViewType(int position) {
        // Only data positions are classified here: for example, a BrowseTime at position 0 gives
        // -101, while a BrowseHistory uses its own getType, such as 3 for a post row.
        if (position < getDataCount()) {
            BaseData baseData = getDataItem(position);
            if (baseData instanceof BrowseDivider) {
                return -100;
            }
            if (baseData instanceof BrowseTime) {
                return -101;
            }
            return ((BrowseHistory) getDataItem(position)).getType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dividers (-100) and any unlisted type reach default and are not bound.
        switch (getItemViewType(position)) {
            case 3:
                ((BrowsePostViewHolder) holder).bind(((BrowseHistory) getDataItem(position)).getPost(), postActionDialog);
                return;
            case 1:
                ((BrowseArticleViewHolder) holder).bind(((BrowseHistory) getDataItem(position)).getArticle(), articleListener);
                return;
            case 100:
                ((InvisibleViewHolder) holder).bind(((BrowseHistory) getDataItem(position)).getInvisible(), invisibleListener, false);
                return;
            case -101:
                ((BrowseTimeViewHolder) holder).bind((BrowseTime) getDataItem(position));
                return;
            default:
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 3:
                return new BrowsePostViewHolder(viewGroup);
            case 1:
                return new BrowseArticleViewHolder(viewGroup);
            case 100:
                return new InvisibleViewHolder(viewGroup);
            case -100:
                return new DividerViewHolder(viewGroup);
            case -101:
                return new BrowseTimeViewHolder(viewGroup);
            // An unlisted type gets an empty holder around a bare View, which onBindItemViewHolder
            // leaves untouched.
            default:
                return new RecyclerView.ViewHolder(new View(viewGroup.getContext())) {
                };
        }
    }
}
