/*
 * Keeps the list, refresh container and hint views found under a root, and the view model and
 * adapter given by bind. It watches the view model's items and load state for the owner's
 * lifetime. Items go straight to the adapter, and each load state fans out to the adapter, the
 * optional pull handler and state views, the refresh spinner and the hint. init(View) and bind may
 * be called in either order, since whichever runs second attaches the adapter to the list.
 */
package com.vallenix.android.paging;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import unnamed.CommentLoaderParams;
import unnamed.EmptyViewConfig;
import unnamed.ListStateViews;
import unnamed.PagingViewModel;
import unnamed.PullRefreshHandler;

/**
 * Joins a paged list's view model to its views: the list (R.id.list_view) shows the view model's
 * items through the adapter, pulling the refresh container (R.id.pull_refresh_container) reloads
 * from the first page, and the hint (R.id.list_hint) tells an empty or failed list. The views come
 * from load_list_view (createView) or from a root that holds them (init(View) and its other names);
 * the view model and adapter come with bind (and its other names).
 */
public class PagingHelper<T, K, VH extends RecyclerView.ViewHolder> {

    private RecyclerView recyclerView;
    private PtrFrameLayout ptrFrameLayout;
    private TextView hintView;
    /**
     * Null until bind, so refresh and checkEmptyAndRefresh do nothing before it.
     */
    private PagingViewModel<T, K> viewModel;
    private CommentLoaderParams<T, VH> adapter;
    /**
     * These three are optional; while one is null, its part of onLoadStateChanged is skipped (for
     * emptyView, a default text is used instead).
     */
    private ListStateViews stateViews;
    private EmptyViewConfig emptyView;
    private PullRefreshHandler pullRefreshHandler;

    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflate(inflater, container, R.layout.load_list_view);
    }

    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        return createView(inflater, container);
    }

    /**
     * The root is not attached to the container here, so the caller must add it.
     */
    public View inflate(LayoutInflater inflater, ViewGroup container, @LayoutRes int layoutId) {
        View root = inflater.inflate(layoutId, container, false);
        init(root);
        return root;
    }

    /**
     * The root must hold R.id.list_view, because its layout manager is read without a null check.
     * A container that is not a PtrFrameLayout leaves pull-to-refresh off.
     */
    public void init(View root) {
        recyclerView = root.findViewById(R.id.list_view);
        View container = root.findViewById(R.id.pull_refresh_container);
        ptrFrameLayout = container instanceof PtrFrameLayout ? (PtrFrameLayout) container : null;
        hintView = root.findViewById(R.id.list_hint);
        // Keeps a layout manager set in XML or earlier; it only adds a vertical linear one when
        // there is none.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        }
        if (ptrFrameLayout != null) {
            // A pull starts refresh(); the spinner is stopped later, in onLoadStateChanged, once a
            // non-loading state arrives.
            ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    refresh();
                }
            });
        }
        // Covers bind having run before init, when the adapter was stored but there was no list
        // yet.
        if (viewModel != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public void attachTo(View root) {
        init(root);
    }

    public void attachContainer(View root) {
        init(root);
    }

    public void attachRootView(View root) {
        init(root);
    }

    public void attachView(View root) {
        init(root);
    }

    public void setContainer(View root) {
        init(root);
    }

    /** The page's part that holds the list and its hint, which tells an empty list. */
    public void setEmptyView(View root) {
        init(root);
    }

    /** What an empty list shows in its hint: a picture above a line of text. */
    public void setEmptyView(EmptyViewConfig emptyView) {
        this.emptyView = emptyView;
    }

    public void bind(LifecycleOwner owner, PagingViewModel<T, K> viewModel, CommentLoaderParams<T, VH> adapter) {
        bind(owner, viewModel, adapter, true);
    }

    /** Shows the view model's list through the adapter; with refreshNow the first page loads at once. */
    public void bind(LifecycleOwner owner, PagingViewModel<T, K> viewModel, CommentLoaderParams<T, VH> adapter,
            boolean refreshNow) {
        this.viewModel = viewModel;
        this.adapter = adapter;
        // Without a list yet, init(View) attaches the adapter later.
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        viewModel.getListLiveData().observe(owner, adapter::setPagingData);
        viewModel.getLoadState().observe(owner, this::onLoadStateChanged);
        if (refreshNow) {
            // With refreshNow false, the caller starts loading itself, for example through
            // checkEmptyAndRefresh.
            viewModel.refresh();
        }
    }

    public void attach(LifecycleOwner owner, PagingViewModel<T, K> viewModel, CommentLoaderParams<T, VH> adapter) {
        bind(owner, viewModel, adapter);
    }

    public void init(LifecycleOwner owner, PagingViewModel<T, K> viewModel, CommentLoaderParams<T, VH> adapter) {
        bind(owner, viewModel, adapter);
    }

    public void init(LifecycleOwner owner, PagingViewModel<T, K> viewModel, CommentLoaderParams<T, VH> adapter,
            boolean refreshNow) {
        bind(owner, viewModel, adapter, refreshNow);
    }

    public void setup(LifecycleOwner owner, PagingViewModel<T, K> viewModel, CommentLoaderParams<T, VH> adapter,
            boolean refreshNow) {
        bind(owner, viewModel, adapter, refreshNow);
    }

    public void o(LifecycleOwner owner, PagingViewModel<T, K> viewModel, CommentLoaderParams<T, VH> adapter,
            boolean refreshNow) {
        bind(owner, viewModel, adapter, refreshNow);
    }

    public void refresh() {
        if (viewModel != null) {
            viewModel.refresh();
        }
    }

    /**
     * Reloads only when the list is unset or empty; a list already holding 3 items is left alone.
     */
    public void checkEmptyAndRefresh() {
        if (viewModel != null && (viewModel.getListLiveData().getValue() == null
                || viewModel.getListLiveData().getValue().isEmpty())) {
            viewModel.refresh();
        }
    }

    /** The loading and hint views that a pulled list shows while its first page loads. */
    public void setPullRefreshHandler(PullRefreshHandler pullRefreshHandler) {
        this.pullRefreshHandler = pullRefreshHandler;
    }

    /** Views that show the whole list's state (loading, empty, failed) in place of the list. */
    public void setStateViews(ListStateViews stateViews) {
        this.stateViews = stateViews;
    }

    /**
     * Only reached through the observer that bind registers, so adapter is set. The three loading
     * states count as loading, while successes, failures and the finished states do not.
     */
    private void onLoadStateChanged(LoadState state) {
        adapter.setLoadState(state);
        boolean loading = state == LoadState.LOADING_NEXT || state == LoadState.INIT_LOADING_WITH_CACHE
                || state == LoadState.INIT_LOADING_WITHOUT_CACHE;
        if (pullRefreshHandler != null) {
            // Loading is shown only when nothing is on screen. For example,
            // INIT_LOADING_WITH_CACHE with 5 cached items calls onLoaded.
            if (loading && adapter.getDataCount() == 0) {
                pullRefreshHandler.onLoading(pullRefreshHandler.refreshView);
            } else {
                pullRefreshHandler.onLoaded(pullRefreshHandler.refreshView);
            }
        }
        if (stateViews != null) {
            // The state views replace the list only when it is empty; a failure with items already
            // shown keeps the content.
            boolean none = adapter.getDataCount() == 0;
            if (none && loading) {
                stateViews.renderLoading();
            } else if (none && state == LoadState.LOAD_FINISHED_WITHOUT_CONTENT) {
                stateViews.renderEmpty(stateViews.getHintView());
            } else if (none && state == LoadState.LOAD_NEXT_FAILED) {
                stateViews.renderError(stateViews.getHintView());
            } else {
                stateViews.renderContent();
            }
        }
        // Ends the pull spinner only when it is spinning and the new state is not a loading one.
        if (!loading && ptrFrameLayout != null && ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
        // There is no hint when the root lacked R.id.list_hint or init(View) never ran.
        if (hintView == null) {
            return;
        }
        boolean empty = adapter.getDataCount() == 0;
        if (empty && state == LoadState.LOAD_FINISHED_WITHOUT_CONTENT) {
            if (emptyView != null) {
                hintView.setText(emptyView.text);
                // The picture sits above the text; an imageRes of 0 sets no picture.
                hintView.setCompoundDrawablesWithIntrinsicBounds(0, emptyView.imageRes, 0, 0);
            } else {
                hintView.setText(R.string.no_more_content);
            }
            // Clears any retry listener left from an earlier failure, so tapping the empty hint
            // does nothing.
            hintView.setOnClickListener(null);
            hintView.setVisibility(View.VISIBLE);
        } else if (empty && state == LoadState.LOAD_NEXT_FAILED) {
            hintView.setText(R.string.click_retry_network_request);
            // A tap reloads from the first page. A failure while items are shown falls to the else
            // branch and hides the hint.
            hintView.setOnClickListener(v -> refresh());
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }
    }
}
