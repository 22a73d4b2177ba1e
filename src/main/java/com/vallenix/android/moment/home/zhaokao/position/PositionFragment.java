/*
 * The notice travels as JSON in the fragment arguments and is parsed back in onCreate, so it is
 * restored with the arguments when the fragment is recreated. onCreateView attaches the paging
 * helper to the list. setupContent needs both the binding and the notice. It builds a view model
 * keyed by the notice id, lets the filter's region choice refresh it, binds helper, view model and
 * adapter, and reports the position count.
 */
package com.vallenix.android.moment.home.zhaokao.position;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.PositionInfo;
import com.vallenix.android.moment.databinding.MomentZhaokaoPositionViewBinding;
import com.vallenix.android.moment.home.zhaokao.position.homelist.HomePositionListActivity;
import com.vallenix.android.moment.home.zhaokao.position.homelist.HomePositionListViewModel;
import com.vallenix.android.paging.PagingHelper;

import unnamed.JsonUtils;
import unnamed.PositionViewHolder;
import unnamed.ValueCallback2;

/**
 * The position tab of a recruitment notice (moment_zhaokao_position_view): the notice's positions a
 * page at a time, in the rows of the position list (a tap opens a position's detail), under the
 * filter, whose region picker narrows them and whose search bar opens the notice's position search;
 * and their count, which it reports to the tab that shows it.
 */
public class PositionFragment extends BaseFragment {
    public static final String ARG_ARTICLE = "article";

    public Article article;
    public ValueCallback2<Integer> positionCountCallback;
    /**
     * The same helper instance is attached in onCreateView and bound in setupContent.
     */
    public final PagingHelper<PositionInfo, Integer, PositionViewHolder> pagingHelper = new PagingHelper<>();
    public MomentZhaokaoPositionViewBinding binding;

    public static PositionFragment newInstance(Article article) {
        Bundle args = new Bundle();
        args.putString(ARG_ARTICLE, JsonUtils.toJson(article));
        PositionFragment fragment = new PositionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setPositionCountCallback(ValueCallback2<Integer> positionCountCallback) {
        // The count is reported only from setupContent, so this must be set before that runs.
        this.positionCountCallback = positionCountCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without newInstance has null arguments, and this line throws.
        article = JsonUtils.fromJson(getArguments().getString(ARG_ARTICLE), Article.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = MomentZhaokaoPositionViewBinding.inflate(inflater, container, false);
        pagingHelper.attachView(binding.positionList);
        return binding.getRoot();
    }

    @Override
    public void setupContent() {
        super.setupContent();
        // Each setupContent call starts a fresh view model, so any earlier regions and paging are
        // discarded.
        HomePositionListViewModel viewModel = new HomePositionListViewModel();
        viewModel.articleId = article.getId();
        // Each region choice replaces the view model's regions and refreshes the list.
        binding.filterView.bindFilter(getFbActivity(), article.getId(), regions -> {
            viewModel.regions = regions;
            viewModel.refresh();
        });
        pagingHelper.bind(this, viewModel,
                new HomePositionListActivity.PositionAdapter(getFbActivity(), viewModel::loadNextPage, viewModel::removePosition));
        // The count comes from the notice as delivered, not from the loaded pages. It is reported
        // only if a callback exists and the notice carries announcement info; otherwise nothing is
        // reported.
        if (positionCountCallback != null && article.getAnnouncementArticleInfoRet() != null) {
            positionCountCallback.accept(article.getAnnouncementArticleInfoRet().positionNum);
        }
    }
}
