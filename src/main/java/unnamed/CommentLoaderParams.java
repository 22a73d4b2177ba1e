package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.vallenix.android.paging.LoadState;
import com.vallenix.android.paging.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of a paged list: the items, then one footer row that shows the load state (loading,
 * failed - tap to retry -, no more). Binding one of the last items of a list that has more asks the
 * item provider for the next page. Subclasses create and bind the item rows.
 */
public abstract class CommentLoaderParams<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_LOAD_STATE = -1000;

    private static final int PREFETCH_DISTANCE = 3;

    /** Loads the next page of the list; the type parameter is only for the callers' wording. */
    public interface ItemProvider<K> {
        void loadNextPage();
    }

    private final ItemProvider itemProvider;
    private List<T> items = new ArrayList<>();
    private LoadState loadState;

    public CommentLoaderParams(ItemProvider itemProvider) {
        this.itemProvider = itemProvider;
    }

    public void setPagingData(List<T> data) {
        items = data != null ? new ArrayList<>(data) : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setItems(List<T> data) {
        setPagingData(data);
    }

    /** Shows the buckets' first list itself, not a copy: a change made to it in place shows after a notify. */
    public void setItems(MessageBuckets<T> buckets) {
        items = buckets.firstList != null ? buckets.firstList : new ArrayList<>();
        notifyDataSetChanged();
    }

    /** Whether binding this position asks for the next page: one of the last items. */
    public boolean shouldLoadMore(int position) {
        return position >= items.size() - PREFETCH_DISTANCE;
    }

    public void setLoadState(LoadState loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    public LoadState getLoadState() {
        return loadState;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /** The same as getItem, for the callers that name it so. */
    public T getDataItem(int position) {
        return getItem(position);
    }

    public List<T> getData() {
        return items;
    }

    public int getDataCount() {
        return items.size();
    }

    @Override
    public int getItemCount() {
        return items.size() + (hasFooter() ? 1 : 0);
    }

    private boolean hasFooter() {
        return loadState != null && loadState != LoadState.LOAD_FINISHED_WITHOUT_CONTENT && !items.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        return position >= items.size() ? VIEW_TYPE_LOAD_STATE : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOAD_STATE) {
            TextView footer = new TextView(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(48f)));
            footer.setGravity(Gravity.CENTER);
            footer.setId(R.id.paging_no_more_hint);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position >= items.size()) {
            onBindLoadStateViewHolder(holder, position, loadState);
            return;
        }
        onBindItemViewHolder((VH) holder, position);
        if (shouldLoadMore(position) && loadState == LoadState.LOAD_NEXT_SUCCESS
                && itemProvider != null) {
            // Posted: the load changes the adapter, which a bind inside a layout pass must not do.
            holder.itemView.post(itemProvider::loadNextPage);
        }
    }

    public VH onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException(getClass().getName() + " creates no item view");
    }

    public void onBindItemViewHolder(@NonNull VH holder, int position) {
    }

    public void onBindLoadStateViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, LoadState state) {
        bindLoadState(holder, position, state);
    }

    /** The footer row: a retry tap after a failed page, the end hint after the last one. */
    public void bindLoadState(@NonNull RecyclerView.ViewHolder holder, int position, LoadState state) {
        if (!(holder.itemView instanceof TextView)) {
            return;
        }
        TextView footer = (TextView) holder.itemView;
        footer.setOnClickListener(null);
        if (state == LoadState.LOAD_NEXT_FAILED) {
            footer.setText(R.string.click_retry_network_request);
            footer.setOnClickListener(v -> {
                if (itemProvider != null) {
                    itemProvider.loadNextPage();
                }
            });
        } else if (state == LoadState.LOAD_FINISHED_WITH_CONTENT) {
            footer.setText(getNoMoreHint());
        } else {
            footer.setText("加载中...");
        }
    }

    public String getNoMoreHint() {
        return Utils.getApp().getString(R.string.no_more_content);
    }
}
