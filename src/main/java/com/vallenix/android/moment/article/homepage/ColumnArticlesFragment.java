/*
 * Shows a column's articles as a paged, pull-to-refresh RecyclerView and handles like, open and
 * source taps on its rows. onActivityCreated reads the column id from the arguments and gets an
 * activity-scoped ColumnArticlesViewModel. It wires the row actions into the adapter, binds all
 * three through PagingHelper, and loads only if no list is held yet. A like tap goes through
 * bindLikeAction, whose observer result updates the tapped Article in place.
 */
package com.vallenix.android.moment.article.homepage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.moment.article.ArticleHelper;
import com.vallenix.android.moment.home.feed.viewholder.ArticleViewHolder;
import com.vallenix.android.paging.PagingHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Locale;

import unnamed.ArticleActionHelper;
import unnamed.ArticleListAdapter;
import unnamed.ExploreActionViewModel;
import unnamed.ListDividerDecoration;
import unnamed.PullRefreshToggle;
import unnamed.CallbackResult;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.StatisticsLogger;
import unnamed.StringUtils;

public class ColumnArticlesFragment extends FbFragment implements PullRefreshToggle {

    @BindView(com.vallenix.android.moment.R.id.pull_refresh_container)
    public PtrFrameLayout ptrFrameLayout;
    @BindView(com.vallenix.android.moment.R.id.list_view)
    public RecyclerView recyclerView;
    public ColumnArticlesViewModel viewModel;
    public ArticleListAdapter adapter;
    public PagingHelper<Article, Long, ArticleViewHolder> pagingHelper
            = new PagingHelper<>();
    public ExploreActionViewModel likePresenter = new ExploreActionViewModel();

    /**
     * Lets the host enable or disable pull-to-refresh on this list.
     */
    @Override
    public void setRefreshEnabled(boolean isEnabled) {
        ptrFrameLayout.setEnabled(isEnabled);
    }

    @SuppressLint("RestrictedApi")
    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle b) {
        return pagingHelper.createView(inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.addItemDecoration(new ListDividerDecoration(getContext()));

        // Whoever creates the fragment must set the "column.id" argument, because getArguments()
        // is used without a null check.
        int columnId = getArguments().getInt("column.id");

        // The ViewModel is scoped to the activity, so it and its loaded list outlive this
        // fragment's view. The factory only matters the first time the instance is created.
        ViewModelProvider viewModelProvider = new ViewModelProvider(getActivity(),
                new ColumnArticlesViewModel.ColumnArticlesViewModelFactory(columnId));
        viewModel = viewModelProvider.get(Boolean.FALSE.toString(),
                ColumnArticlesViewModel.class);

        ArticleActionHelper actionHelper = new ArticleActionHelper.Builder()
              .setLikeAction(this::toggleLike)
              .setClickAction(this::openArticle)
              .setSourceClickAction(this::openColumnArticleList)
              .build();
        adapter = new ArticleListAdapter(viewModel::loadMore, actionHelper);

        // Binding comes before loadIfEmpty, so the helper is attached to the ViewModel before any
        // refresh starts. Loading only when empty means a reused ViewModel that already holds data
        // is not refetched.
        pagingHelper.bind(this, viewModel, adapter, false);
        viewModel.loadIfEmpty();
    }

    @NonNull
    public final String getFeedsSource() {
        return "vallenix.feeds.zixun.column";
    }

    private Boolean toggleLike(final Article article) {
        bindLikeAction(article, adapter);
        StatisticsLogger.logEvent(30040523L);
        return null;
    }

    /**
     * Logs the tap, then defers to ArticleHelper, which may check membership before routing. It
     * always reports the click as handled.
     */
    public final Boolean openArticle(final Article article) {
        StatisticsLogger.logEvent(30040522L);
        ArticleHelper.openArticle(getFbActivity(), article);
        return Boolean.TRUE;
    }

    /**
     * Opens the article list of the article's source column, passing its id as the sourceId query
     * parameter.
     */
    private Boolean openColumnArticleList(final Article article) {
        RouteRequest req = new RouteRequest.Builder()
                .path(String.format(Locale.CHINA, "/android/column/article_list/page?sourceId=%d", article.getSourceInfo().getId()))
                .build();
        return Router.getInstance().route(getActivity(), req);
    }

    /**
     * Drops any observers this fragment left on the like LiveData before attaching a new one, so a
     * result is applied only to the article just tapped. reqId stays -1 when the article has no
     * extend info.
     */
    public final void bindLikeAction(Article article, ArticleListAdapter adapter) {
        likePresenter.getLikeLiveData(false).removeObservers(this);
        likePresenter.getLikeLiveData(true).observe(this, resource -> onLikeResult(article, resource));
        long reqId = -1;
        if (article.getExtendInfo() != null) {
            reqId = article.getExtendInfo().getReqId();
        }
        likePresenter.toggleLike(article.isLike(), article.getId(), 1, reqId, getFeedsSource());
    }

    /**
     * Status 1 flips the like flag and moves the count with it, e.g. unliked with 10 likes becomes
     * liked with 11. Status 2 toasts the server message, or a default when it is empty. Both
     * remove the observer, while any other status leaves it waiting.
     */
    private void onLikeResult(Article article, CallbackResult resourceLike) {
        switch (resourceLike.getStatus()) {
            case 1:
                article.setLike(!article.isLike());
                article.setLikeNum(article.getLikeNum() + (article.isLike() ? 1 : -1));
                likePresenter.getLikeLiveData(false).removeObservers(this);
                break;
            case 2:
                String default_like_fail = "点赞失败";
                String msg = resourceLike.getMessage();
                ToastUtils.showShort(StringUtils.isEmpty(msg) ? default_like_fail : msg);
                likePresenter.getLikeLiveData(false).removeObservers(this);
                break;
        }
    }
}
