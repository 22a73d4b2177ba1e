/*
 * Runs a feed tab: a RecyclerView fed by RecommendFeedAdapter and paged by PagingListHelper
 * against ZhaokaoViewModel, with filter and resume floats laid over it that follow the scroll
 * position. onCreate builds the view models, and onViewCreated wires the observers, adapter,
 * paging and exposure tracking. onResume calls refreshData, which first loads filter groups into
 * bindTagGroups and later only rebinds the cached groups when the notification count asks for a
 * red dot. Likes and follows run through their own view models and update the Article objects on
 * success; article and column taps route with request codes.
 */
package com.vallenix.android.moment.home.zhaokao;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.business.moment.utils.PostImageUtil;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.databinding.MomentZhaokaoFragmentBinding;
import com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader.ZhaokaoFilterBannerView;
import com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader.ZhaokaoHeaderViewHolder;
import com.vallenix.android.moment.notifications.data.NotificationCount;
import com.vallenix.android.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ArticleLogger;
import unnamed.BroadcastRegistration;
import unnamed.CallbackResult;
import unnamed.ExploreActionViewModel;
import unnamed.FollowViewModel;
import unnamed.ExposureTracker;
import unnamed.LoginHelper;
import unnamed.NotificationViewModel;
import unnamed.PagingListHelper;
import unnamed.PrefStore;
import unnamed.RecommendFeedAdapter;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.ScrollableTab;
import unnamed.StatisticsLogger;
import unnamed.StringUtils;
import unnamed.TipBar;
import unnamed.ToggleViewModel;
import unnamed.ActionSheetBuilder;

public class ZhaokaoFragment extends BaseFragment implements ScrollableTab {

    @ViewBinding
    public MomentZhaokaoFragmentBinding binding;
    public ZhaokaoViewModel viewModel;
    /**
     * Set by the resume float's visibility callback and cleared when the float is closed;
     * dispatchScroll shows the float only while this is true.
     */
    public boolean resumeFloatShown = false;
    public final int spanCount = 1;
    public RecommendFeedAdapter adapter;
    public ExposureTracker impressionTracker = new ExposureTracker();
    public PagingListHelper<BaseData, Integer, RecyclerView.ViewHolder> pagingHelper = new PagingListHelper<>();
    /**
     * Shared by the filter float and the adapter, so a filter change from either one rebinds the
     * tag groups through onMoreLoaded.
     */
    public ZhaokaoFilterBannerView.FilterCallback bannerListener = this::onMoreLoaded;
    public ToggleViewModel floatViewModel;
    public NotificationViewModel notificationViewModel;
    public ExploreActionViewModel likeController = new ExploreActionViewModel();
    /**
     * Becomes true only after the first filter-group load in onFirstPageLoaded; until then
     * refreshData and onTabReselected retry the load.
     */
    public boolean dataLoaded = false;
    /**
     * Holds the last groups passed to bindTagGroups, reused by refreshData when only the tags need
     * updating.
     */
    public List<List<ArticleTag>> tagGroups = new ArrayList<>();

    public String getPageId() {
        return "vallenix.feeds.zhaokao";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new ZhaokaoViewModel is built on every onCreate, while the other two come from the
        // activity's ViewModelProvider and are shared with anything else in that activity.
        viewModel = new ZhaokaoViewModel(getPageId());
        floatViewModel = new ViewModelProvider(getFbActivity()).get(ToggleViewModel.class);
        notificationViewModel = new ViewModelProvider(getFbActivity()).get(NotificationViewModel.class);
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void onTabReselected() {
        // Before the first load, reselecting the tab retries it; afterwards it jumps to the top
        // and turns pull-to-refresh and auto-loading back on.
        if (!dataLoaded) {
            refreshData();
        } else {
            binding.listView.scrollToPosition(0);
            binding.pullRefreshContainer.setEnabled(true);
            pagingHelper.setAutoLoadEnabled(true);
        }
    }

    public final void observeViewModel() {
        viewModel.tipData.observe(getViewLifecycleOwner(), this::showTip);
        viewModel.notificationData.observe(getViewLifecycleOwner(), this::onNotificationChanged);
        floatViewModel.getVisibleState().observe(getViewLifecycleOwner(), this::updateRefreshEnabled);
    }


    private void showTip(String tip) {
        new TipBar(binding.homePullRefreshTip).show(tip);
    }

    private void onNotificationChanged(Boolean redDotShown) {
        // The value is ignored; any change just asks the shared view model to reload the
        // notification count.
        notificationViewModel.refreshNotificationCount();
    }

    private void updateRefreshEnabled(Boolean allowedRefresh) {
        // A refresh in progress keeps the container enabled: a false value arriving while
        // refreshing becomes true, so the container is never disabled mid-refresh.
        allowedRefresh = allowedRefresh || binding.pullRefreshContainer.isRefreshing();
        binding.pullRefreshContainer.setEnabled(allowedRefresh);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        observeViewModel();

        // viewModel::requestMoreData is the adapter's load-more hook and the article callbacks
        // come from createArticleCallbacks; the filter state starts with no tag groups until
        // bindTagGroups supplies them.
        adapter = new RecommendFeedAdapter(this, 5,
                viewModel::requestMoreData, createArticleCallbacks(),
                null, null, null, null, null);

        adapter.setFilterState(binding.pullRefreshContainer, spanCount,
                new ArrayList<>(), bannerListener);

        pagingHelper.bindView(binding.getRoot());
        pagingHelper.bind(this, viewModel, adapter, false);

        binding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                dispatchScroll(recyclerView, dy);
            }
        });
        // Tracks item exposure on the list under this page id.
        impressionTracker.startTracking(binding.listView, getPageId());
    }

    public final ActionSheetBuilder createArticleCallbacks() {
        return new ActionSheetBuilder.Builder()
                .onLike(this::onLikeClick)
                .onFollow(this::onFollowClick)
                .onArticleClick(this::openArticleDetail)
                .onColumnClick(this::openColumnArticleList)
                .buildForFragment(this);
    }

    public final void dispatchScroll(@NonNull RecyclerView recyclerView, int dy) {
        // RecyclerView also calls onScrolled with dy 0 after a layout pass that involved no
        // scrolling; that case hides both floats.
        if (dy == 0) {
            binding.resumeFloat.setVisibility(View.GONE);
            binding.filterFloat.setVisibility(View.GONE);
            return;
        }

        // Assumes the list uses a LinearLayoutManager; any other manager fails this cast.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(layoutManager.findViewByPosition(0));
            if (viewHolder instanceof ZhaokaoHeaderViewHolder) {
                if (resumeFloatShown) {
                    Rect rect = new Rect();
                    View resumeBanner = ((ZhaokaoHeaderViewHolder) viewHolder).getResumeBanner();
                    resumeBanner.getLocalVisibleRect(rect);
                    // The banner counts as scrolled away once rect.top is at or below minus its
                    // height: for a 120px banner a top of -120 shows the resume float and -50
                    // hides it.
                    if (rect.top <= -resumeBanner.getHeight()) {
                        binding.resumeFloat.setVisibility(View.VISIBLE);
                    } else {
                        binding.resumeFloat.setVisibility(View.GONE);
                    }
                }
                // While the header is the first visible item, the filter float is always hidden.
                binding.filterFloat.setVisibility(View.GONE);
            }
        } else if (layoutManager.findFirstVisibleItemPosition() == 1) {
            if (resumeFloatShown) {
                binding.resumeFloat.setVisibility(View.VISIBLE);
            }
            binding.filterFloat.setVisibility(View.VISIBLE);
        } else {
            if (resumeFloatShown) {
                binding.resumeFloat.setVisibility(View.VISIBLE);
            }
            binding.filterFloat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The article detail route goes through the parent fragment when there is one, so that
     * fragment receives the result.
     */
    public final Fragment getHostFragment() {
        Fragment hostFragment = getParentFragment();
        return hostFragment == null ? this : hostFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but refreshData does work only before the first load or when a red
        // dot is pending; a missing notification count counts as no red dot.
        refreshData();
    }

    public void refreshData() {
        LiveData<NotificationCount> notificationCount = notificationViewModel.getNotificationCount();
        boolean redDotShown = notificationCount.getValue() == null ? false : notificationCount.getValue().isShowZhaokaoTabRedDot();

        if (!dataLoaded || redDotShown) {
            // After the first load only the cached tagGroups are rebound; before it, the filter
            // float loads the groups and passes them to onFirstPageLoaded.
            if (dataLoaded) {
                // 只更新标签
                bindTagGroups(tagGroups);
            } else {
                binding.filterFloat.loadFilterGroups(spanCount,
                        this::onFirstPageLoaded);
            }
        }
    }

    /**
     * Pushes the same groups to the filter float, the adapter and the view model, refreshes the
     * tags, then caches the groups for refreshData.
     */
    public final void bindTagGroups(List<List<ArticleTag>> groups) {
        binding.filterFloat.setup(getFbActivity(), groups, spanCount, bannerListener);
        adapter.setFilterState(binding.pullRefreshContainer, spanCount, groups, bannerListener);
        viewModel.updateTagGroups(groups);
        viewModel.refreshTags();
        tagGroups = groups;
    }

    private void onFirstPageLoaded(List<List<ArticleTag>> tagGroups) {
        bindTagGroups(tagGroups);
        dataLoaded = true;
        showResumeFloatIfNeeded();
    }

    private void updateResumeFloatVisibility(Boolean shown) {
        resumeFloatShown = shown;
        if (!resumeFloatShown) {
            binding.resumeFloat.setVisibility(View.GONE);
        }
    }

    public final void showResumeFloatIfNeeded() {
        // The stored flag defaults to false, so the float is set up until closeResumeFloat writes
        // true.
        if (!PrefStore.get("module.feed.pref", "KEY_HAS_CLOSE_ZHAOKAO_RESUME_FLOAT",
                Boolean.FALSE).booleanValue()) {
            binding.resumeFloat.setup(getFbActivity(), this::updateResumeFloatVisibility,
                    this::openBottomFloat,
                    this::closeResumeFloat);
        }
    }

    private void openBottomFloat() {
        openResumeWithSource("底部浮层");
    }

    public final void openResumeWithSource(String source) {
        Router.getInstance().routeForResult(this, new RouteRequest.Builder()
                .path("/moment/zhaokao/resume")
                .extra("source", source)
                .build());
    }

    private void closeResumeFloat() {
        // Stops dispatchScroll from showing the float and persists the choice, so later
        // showResumeFloatIfNeeded calls skip the setup.
        resumeFloatShown = false;
        PrefStore.put("module.feed.pref", "KEY_HAS_CLOSE_ZHAOKAO_RESUME_FLOAT", Boolean.TRUE);
    }

    private void onMoreLoaded(List<List<ArticleTag>> tagGroups) {
        bindTagGroups(tagGroups);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (PostImageUtil.isLargeScreen(getContext()) && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void likeArticle(Article article, RecommendFeedAdapter listAdapter) {
        likeController.getLikeLiveData(false).removeObservers(this);
        likeController.getLikeLiveData(true).observe(getViewLifecycleOwner(), listingResult -> {
            onLikeResult(article, listAdapter, listingResult);
        });

        long impLogId = article.getExtendInfo() != null ? article.getExtendInfo().getReqId() : -1L;
        // The current like state is passed so the controller knows which way to toggle.
        likeController.toggleLike(article.isLike(), article.getId(), 1, impLogId, getPageId());
    }

    private void onLikeResult(Article article, RecommendFeedAdapter listAdapter, CallbackResult listingResult) {
        switch (listingResult.getStatus()) {
            case 1: {
                // On success the flag is flipped first and the count follows the new state: an
                // unliked article with 10 likes becomes liked with 11, and a liked one with 10
                // drops to 9.
                article.setLike(!article.isLike());
                article.setLikeNum(article.getLikeNum() + (!article.isLike() ? -1 : 1));
                likeController.getLikeLiveData(false).removeObservers(this);
                break;
            }
            case 2: {
                String msg = listingResult.getMessage();
                ToastUtils.showShort(StringUtils.isEmpty(msg) ? "点赞失败" : msg);
                // The article is unchanged on failure, so replacing it puts the item back to its
                // state before the click.
                listAdapter.replaceItem(article);
                likeController.getLikeLiveData(false).removeObservers(this);
                break;
            }
            default: {
                break;
            }
        }
    }

    private Boolean onLikeClick(Article article) {
        StatisticsLogger.logEvent(30050010L);
        likeArticle(article, adapter);
        return null;
    }

    private Boolean onFollowClick(Article article) {
        StatisticsLogger.logEvent(30050005L);
        toggleFollow(article);
        return Boolean.TRUE;
    }

    public final boolean toggleFollow(Article article) {
        // A logged-out user gets the item rebound with its unchanged article and is sent to login;
        // no follow request is made and false is returned.
        if (LoginHelper.getInstance().needLogin()) {
            adapter.replaceItem(article);
            LoginHelper.login(getFbActivity());
            return false;
        }

        final FollowViewModel followController = new FollowViewModel();
        followController.getFollowLiveData(false).removeObservers(this);
        followController.getFollowLiveData(true).observe(getViewLifecycleOwner(),
                listingResult -> onFollowResult(article, followController, listingResult));

        // Sends the source id with its current interest state so the controller can toggle it;
        // this FollowViewModel is new for each tap and is captured by the observer above.
        followController.changeFollow(article.getSourceInfo().getId(), article.getSourceInfo().isInterest());
        return true;
    }

    private void onFollowResult(Article article,
                                FollowViewModel followController,
                                CallbackResult listingResult) {
        switch (listingResult.getStatus()) {
            case 1: {
                // Same order as likes: interest is flipped, then the count moves by +1 when now
                // followed or -1 when not, so 5 followers become 6 on a follow.
                article.getSourceInfo().setInterest(!article.getSourceInfo().isInterest());
                article.getSourceInfo().setInterestNum(article.getSourceInfo().getInterestNum() + (!article.getSourceInfo().isInterest()
                        ? -1 : 1));
                adapter.notifyDataSetChanged();
                break;
            }
            case 2: {
                // The interest state is still the old one here, so a failed unfollow shows the
                // unfollow-failed text and a failed follow shows the follow-failed text.
                ToastUtils.showShort(article.getSourceInfo().isInterest() ? "取消关注失败" : "关注失败");
                followController.getFollowLiveData(false).removeObservers(this);
                break;
            }
            default: {
                break;
            }
        }
    }

    private Boolean openArticleDetail(Article article) {
        StatisticsLogger.logEvent(30050012L, "type", "资讯文章");
        ArticleLogger.logArticleClick(article, 1, getPageId(), "");

        // The article id is formatted into the path, and the request carries code 1991 so the
        // result reaches the host fragment.
        RouteRequest request = new RouteRequest.Builder()
                .path(String.format("/moment/article/detail/%s", article.getId()))
                .extra("articleExtendInfo", article.getExtendInfo())
                .extra("pageId", getPageId())
                .requestCode(1991)
                .build();

        return Router.getInstance().routeForResult(getHostFragment(), request);
    }

    private Boolean openColumnArticleList(Article article) {
        StatisticsLogger.logEvent(30050008L);
        // Locale.CHINA fixes how %d formats the source id; the column list is opened for a result
        // with code 2001 from this fragment.
        RouteRequest routeRequest = new RouteRequest.Builder()
                .path(String.format(Locale.CHINA, "/android/column/article_list/page?sourceId=%d", article.getSourceInfo().getId()))
                .requestCode(2001)
                .build();

        return Router.getInstance().routeForResult(this, routeRequest);
    }

    @Override
    public BroadcastRegistration createBroadcastRegistration() {
        return super.createBroadcastRegistration().addAction("update_resume", this);
    }

    @Override
    public void onBroadcast(Intent intent) {
        super.onBroadcast(intent);
        if (intent.getAction().equals("update_resume")) {
            refreshResumeFloat();
        }
    }

    /**
     * A resume update re-runs the float setup and then behaves like a tab reselect, either loading
     * data or scrolling to the top.
     */
    public final void refreshResumeFloat() {
        showResumeFloatIfNeeded();
        onTabReselected();
    }


    @Override
    public void onDestroy() {
        if (impressionTracker != null) {
            impressionTracker.reportExposures();
        }
        super.onDestroy();
    }
}
