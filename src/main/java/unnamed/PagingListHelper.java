package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallenix.android.moment.R;
import com.vallenix.android.paging.PagingHelper;

/**
 * The paging helper of a feed whose adapter works on the view model's buckets (setItems) and says
 * itself when a bound position asks for the next page (shouldLoadMore): pulling the refresh
 * container (R.id.refresh_container) reloads, and scrolling to such a position loads the next
 * page while automatic loading is on.
 */
public class PagingListHelper<T, K, VH extends RecyclerView.ViewHolder> extends PagingHelper<T, K, VH> {
    private RecyclerView recyclerView;
    private PagingViewModel<T, K> viewModel;
    private boolean autoLoadEnabled = true;

    public void bindView(View root) {
        attachView(root);
        recyclerView = root.findViewById(R.id.list_view);
        View container = root.findViewById(R.id.refresh_container);
        if (container instanceof SmartRefreshLayout) {
            ((SmartRefreshLayout) container).setOnRefreshListener(this::refresh);
        }
    }

    @Override
    public void bind(LifecycleOwner owner, PagingViewModel<T, K> viewModel, CommentLoaderParams<T, VH> adapter,
            boolean refreshNow) {
        super.bind(owner, viewModel, adapter, refreshNow);
        this.viewModel = viewModel;
        // After the plain list (a copy), the adapter gets the view model's buckets themselves.
        viewModel.getListState().observe(owner, adapter::setItems);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
                int last = ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition();
                if (autoLoadEnabled && last >= 0 && adapter.shouldLoadMore(last) && viewModel.hasMore()) {
                    viewModel.loadNextPage();
                }
            }
        });
    }

    /** Reloads from the first page; scrollToTop is the caller's, which has scrolled already. */
    public void refresh(boolean scrollToTop) {
        refresh();
    }

    public void setAutoLoadEnabled(boolean autoLoadEnabled) {
        this.autoLoadEnabled = autoLoadEnabled;
    }
}
