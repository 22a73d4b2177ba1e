/*
 * Shows the feed of followed users in a paged RecyclerView. When that feed is empty, it offers a
 * list of suggested accounts with a batch-follow button instead. onCreate fetches the view models,
 * onViewCreated wires the lists, observers and callbacks, and each onResume may reload through
 * checkRedDot. A like or favorite action first attaches one observer to requestHelper's result
 * LiveData, then sends the toggle; the handler updates the item and detaches. Screens opened
 * through Router return under fixed request codes, and onActivityResult applies the returned state
 * to adapter items.
 */
package com.vallenix.android.moment.home.collects;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.utils.PostImageUtil;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.databinding.MomentCollectFragmentBinding;
import com.vallenix.android.moment.home.collects.data.BatchFollowReqData;
import com.vallenix.android.moment.home.collects.data.DefaultFollowResp;
import com.vallenix.android.moment.home.feed.data.Attribute;
import com.vallenix.android.moment.notifications.data.NotificationCount;
import com.vallenix.android.moment.post.LinkStatisticInfo;
import com.vallenix.android.moment.post.data.CancelCollectionBean;
import com.vallenix.android.network.api2.exception.ApiFailException;
import com.vallenix.android.pickimage.Image;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.LinkedList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.ActionMenu;
import unnamed.ActionSheetBuilder;
import unnamed.ActivityLauncher;
import unnamed.ArticleLogger;
import unnamed.ArticleService;
import unnamed.CallbackResult;
import unnamed.CollectAdapter;
import unnamed.CollectViewModel;
import unnamed.ExploreActionViewModel;
import unnamed.FeedTracker;
import unnamed.FollowHelper;
import unnamed.JsonUtils;
import unnamed.LoginHelper;
import unnamed.NotificationViewModel;
import unnamed.PagingListHelper;
import unnamed.PagingViewModel;
import unnamed.PostActionDialog;
import unnamed.PostActionHelper;
import unnamed.PostStatistics;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.StatisticsLogger;
import unnamed.StringUtils;
import unnamed.TabRefreshable;
import unnamed.ToggleViewModel;

/**
 * Implementing TabRefreshable lets a reselected tab scroll to the top and force a feed refresh
 * through onTabRefresh.
 */
public class CollectFragment extends BaseFragment implements TabRefreshable {

    /**
     * Not assigned anywhere in this class. Every view access here relies on it being set by the
     * time onViewCreated runs.
     */
    @ViewBinding
    public MomentCollectFragmentBinding binding;
    /**
     * Scoped to the host activity in onCreate, so other screens of that activity share the same
     * notification counts.
     */
    public NotificationViewModel notificationViewModel;
    /**
     * Scoped to this fragment. It supplies the suggestion response, the paged feed list and a
     * refresh-finished signal, and it is the paging source handed to listHelper.
     */
    public CollectViewModel followViewModel;
    /**
     * Scoped to the host activity. Its enabled state gates pull-to-refresh in updateSubmitEnabled.
     */
    public ToggleViewModel relationViewModel;
    public CollectAdapter adapter;
    /**
     * Adapter for the suggestion list. The selection listener given in the constructor keeps the
     * submit button's enabled state, background and label in step with the selected count.
     */
    public TinkerManager followAdapter;
    /**
     * Bound to the root view and initialised with followViewModel and adapter in onViewCreated.
     * onTabRefresh forces it to refresh.
     */
    public PagingListHelper<BaseData, Long, RecyclerView.ViewHolder> listHelper;
    public FeedTracker tracker;
    /**
     * Sends like and favorite toggles and reports their results through LiveData that each action
     * re-observes.
     */
    public ExploreActionViewModel requestHelper;
    /**
     * Receives the post when the image viewer opens, and is told onResult when request 1902
     * returns.
     */
    public PostActionHelper refreshHelper;
    public FollowHelper relationHelper;
    /**
     * Stays false until the first checkRedDot reload. After that, a resume reloads only while the
     * follow-tab red dot is set.
     */
    public boolean redDotShown;

    /**
     * Helpers and the tracker are built here, before any lifecycle callback. Parts that need views
     * or view models wait for onCreate and onViewCreated.
     */
    public CollectFragment() {
        this.listHelper = new PagingListHelper<>();
        this.tracker = new FeedTracker(getFollowPageId());
        this.requestHelper = new ExploreActionViewModel();
        this.refreshHelper = new PostActionHelper();
        this.relationHelper = new FollowHelper();
        this.redDotShown = false;
        this.followAdapter = new TinkerManager(new TinkerManager.OnSelectChangeListener() {
            @Override
            public void onSelectChanged(int i) {
                // A count of 0 disables the button and picks the disabled background. For example,
                // three selected suggestions give an enabled button whose label embeds 3.
                int count = CollectFragment.getFollowAdapter(CollectFragment.this).getSelectedCount();
                CollectFragment.this.binding.followSubmit.setEnabled(count > 0);
                CollectFragment.this.binding.followSubmit.setBackgroundResource(count > 0 ? R.drawable.moment_collect_fragment_default_follow_bottom_submit_enable : R.drawable.moment_collect_fragment_default_follow_bottom_submit_disable);
                CollectFragment.this.binding.followSubmit.setText("（已选 " + String.valueOf(count) + " ）关注");
            }
        });
    }

    /**
     * Only RESULT_OK removes the reported post from the list.
     */
    public static void onComplainResult(CollectAdapter collectAdapter, Post post, ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            collectAdapter.removePost(post);
        }
    }

    /**
     * Position 0 is the favorite toggle. Any other position, the report entry added by
     * showPostMenu, opens the complaint route. Its bizId joins the current user id and post id
     * with an underscore, e.g. user 42 and post 7 give "42_7". The launch result goes to
     * onComplainResult.
     */
    private void onPostMenuSelected(Post post, CollectAdapter collectAdapter, int position, ActionMenu.ActionMenuItem actionMenuItem) {
        if (position == 0) {
            favorPost(post, collectAdapter);
            return;
        }
        new ActivityLauncher(getFbActivity()).launchRoute(
            getContext(),
           new RouteRequest.Builder()
               .url("/complain/5")
               .param("bizId", AccountManager.getInstance().getUserId() + "_" + post.getId())
               .param("postId", post.getId())
               .build(),
            result -> onComplainResult(collectAdapter, post, result)
        );
    }

    @SensorsDataInstrumented
    public static void onPostCancelClick(View view) {
        // Logs the cancel event with a state attribute, then reports the click to the Sensors
        // auto-tracker. onArticleCancelClick uses the same pair.
        StatisticsLogger.logEvent(30040112L, "state", "取消");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onEmptyRetryClick(View view) {
        // A retry from the empty view reuses showLoading, which hides the suggestion views and
        // asks followViewModel to reload.
        showLoading();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBatchFollowClick(View view) {
        // When a login prompt is needed, the click is only tracked and no request is sent.
        if (LoginHelper.promptLoginIfNeeded(getActivity())) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Both onSuccess and onError dismiss this progress dialog.
        getDialogManager().showProgress(getActivity(), getActivity().getString(R.string.loading));

        BatchFollowReqData batchFollowReqData = new BatchFollowReqData();
        // Only the suggestions currently selected in followAdapter are sent.
        batchFollowReqData.setFollowList(this.followAdapter.getSelectedList());

        ArticleService.getInstance().batchFollow(batchFollowReqData).subscribe(new ApiObserver<BaseRsp<Boolean>>(this) {
            @Override
            public void onSuccess(BaseRsp<Boolean> baseRsp) {
                CollectFragment.this.getDialogManager().dismissProgress();
                // Only a true data flag reloads the page, via refreshFromFollowSuccess and
                // showLoading. A false flag just closes the dialog with no toast.
                if (baseRsp.getData().booleanValue()) {
                    CollectFragment.refreshFromFollowSuccess(CollectFragment.this);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                String message;
                // The base handler runs first. The toast then uses the server message from an
                // ApiFailException when it is non-empty; any other throwable, or an empty message,
                // falls back to the fixed failure text.
                super.onError(throwable);
                CollectFragment.this.getDialogManager().dismissProgress();
                String toast = "加载失败";
                if (throwable instanceof ApiFailException) {
                    ApiFailException apiFailException = (ApiFailException) throwable;
                    message = apiFailException.getMsg();
                } else {
                    message = null;
                }
                if (!StringUtils.isEmpty(message)) {
                    toast = message;
                }
                ToastUtils.showShort(toast);
            }
        });
        // On the logged-in path the click is tracked after the request is subscribed.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Status 1 is success: it flips the local favor flag and redraws the article. Status 2 is
     * failure: it picks the cancel-favor or favor failure text from the still unflipped flag. Any
     * other status leaves the article and the observer untouched, so a later emission can still
     * settle it.
     */
    private void onArticleFavorResult(Article article, CollectAdapter collectAdapter, CallbackResult callbackResult) {
        int state = callbackResult.getStatus();
        if (state != 1) {
            if (state == 2) {
                String message = callbackResult.getMessage();
                if (article.isFavor()) {
                    ToastUtils.showShort(StringUtils.isEmpty(message) ? "取消收藏失败" : message);
                } else {
                    ToastUtils.showShort(StringUtils.isEmpty(message) ? "收藏失败" : message);
                }
                // Detaching after a final result keeps further emissions of this shared LiveData
                // from re-running the handler for the same article.
                this.requestHelper.getFavoriteLiveData(false).removeObservers(getViewLifecycleOwner());
            }
        } else {
            article.setFavor(!article.isFavor());
            collectAdapter.updateArticle(article);
            this.requestHelper.getFavoriteLiveData(false).removeObservers(getViewLifecycleOwner());
            // The success toast appears only when the article ended up favored.
            if (article.isFavor()) {
                ToastUtils.showShort("收藏成功");
            }
        }
    }

    /**
     * Uses the same status scheme as onArticleFavorResult. On failure the post row is redrawn from
     * its unchanged favored flag.
     */
    private void onPostFavorResult(Post post, CollectAdapter collectAdapter, CallbackResult callbackResult) {
        int state = callbackResult.getStatus();
        if (state != 1) {
            if (state == 2) {
                String message = callbackResult.getMessage();
                if (post.getFavored()) {
                    ToastUtils.showShort(StringUtils.isEmpty(message) ? "取消收藏失败" : message);
                } else {
                    ToastUtils.showShort(StringUtils.isEmpty(message) ? "收藏失败" : message);
                }
                collectAdapter.updatePost(post);
                this.requestHelper.getFavoriteLiveData(false).removeObservers(getViewLifecycleOwner());
            }
        } else {
            post.setFavored(!post.getFavored());
            collectAdapter.updatePost(post);
            this.requestHelper.getFavoriteLiveData(false).removeObservers(getViewLifecycleOwner());
            ToastUtils.showShort("收藏成功");
        }
    }

    /**
     * TRUE redraws the whole list and FALSE redraws only this post's row. Nothing happens while
     * the adapter has not been built yet.
     */
    private Boolean onUserRelationChanged(Post post, Boolean bool) {
        if (this.adapter != null) {
            if (bool.booleanValue()) {
                this.adapter.notifyDataSetChanged();
            } else {
                this.adapter.updatePost(post);
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Replaces only the top compound drawable and keeps the other three; the view becomes GONE
     * unless show is true.
     */
    public static void showEmptyView(View view, boolean show) {
        // Views that are not a TextView are left untouched, including their visibility.
        if (view instanceof TextView) {
            int emptyIcon = com.vallenix.android.paging.R.drawable.list_empty;
            String emptyText = "没有内容";
            TextView textView = (TextView) view;
            textView.setText(emptyText);
            Drawable drawable = null;
            if (emptyIcon != 0) {
                drawable = view.getResources().getDrawable(emptyIcon);
            }
            Drawable[] compoundDrawables = textView.getCompoundDrawables();
            textView.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], drawable, compoundDrawables[2], compoundDrawables[3]);
            int visibility = View.GONE;
            if (show) {
                visibility = View.VISIBLE;
            }
            textView.setVisibility(visibility);
        }
    }

    /**
     * Request code 1970 routes the result to onActivityResult, which reads the updated post back
     * from JSON.
     */
    private Boolean forwardPost(Post post) {
        StatisticsLogger.logEvent(30030009L);
        PostStatistics.logForward(post, getFollowPageId());
        return Router.getInstance().route(this, new RouteRequest.Builder().url("/moment/post/forward").requestCode(1970).param("post", post).build());
    }

    /**
     * Logs the click, then opens the detail screen with request code 1992. The Attribute that
     * screen returns sets the item's favorite state in onActivityResult.
     */
    private Boolean openPostDetail(Post post) {
        PostStatistics.logClick(post, 1, getFollowPageId(), "");
        StatisticsLogger.logEvent(30030006L);
        StatisticsLogger.logEvent(30030007L);
        return Router.getInstance().route(this, new RouteRequest.Builder().url("/moment/post/detail").requestCode(1992).param("postExtendInfo", post.getExtendInfo()).param("postId", post.getId()).param("pageId", getFollowPageId()).build());
    }

    private void trackPostClick(Post post, LinkStatisticInfo linkStatisticInfo) {
        PostStatistics.logLinkClick(post, linkStatisticInfo, getFollowPageId(), "");
    }

    /**
     * The adapter callbacks return Boolean, and these two always report the event as handled.
     */
    private Boolean onArticleLike(Article article) {
        likeArticle(article, this.adapter);
        return Boolean.TRUE;
    }

    private Boolean onArticleCollect(Article article) {
        showArticleMenu(article, this.adapter);
        return Boolean.TRUE;
    }

    /**
     * The detail path carries the article id, e.g. id 15 gives /moment/article/detail/15. Request
     * code 1991 is handled on return the same way as 1992.
     */
    private Boolean openArticleDetail(Article article) {
        ArticleLogger.logArticleClick(article, 1, getFollowSource(), "");

        return Router.getInstance().route(this, new RouteRequest.Builder()
            .url(String.format("/moment/article/detail/%s", new Object[]{Long.valueOf(article.getId())}))
            .param("articleExtendInfo", article.getExtendInfo())
            .param("pageId", getFollowSource())
            .requestCode(1991)
            .build());
    }

    private Boolean onPostLike(Post post) {
        return likePost(post, this.adapter);
    }

    private Boolean onPostCollect(Post post) {
        return showPostMenu(post, this.tracker, this.adapter);
    }

    /**
     * Hides loading and the feed first. The suggestion list and bottom bar show when the response
     * is marked hidden or carries data; only a non-hidden, empty response shows the empty view
     * instead. The data goes to followAdapter in every case.
     */
    private void onDefaultFollowLoaded(DefaultFollowResp defaultFollowResp) {
        boolean empty = StringUtils.isEmpty(defaultFollowResp.getData());
        this.binding.loadingView.setVisibility(View.GONE);
        this.binding.refreshLayout.setVisibility(View.GONE);
        if (defaultFollowResp.isHide() || !empty) {
            this.binding.followList.setVisibility(View.VISIBLE);
            this.binding.followBottomBar.setVisibility(View.VISIBLE);
            showEmptyView(this.binding.emptyView, false);
        } else {
            this.binding.followList.setVisibility(View.GONE);
            this.binding.followBottomBar.setVisibility(View.GONE);
            showEmptyView(this.binding.emptyView, true);
        }
        this.followAdapter.setData(defaultFollowResp.getData());
    }

    /**
     * A followed feed with posts shows in place of the loading view; an empty one waits for the
     * first-follow offer.
     */
    private void onFollowFeedLoaded(List<BaseData> list) {
        if (!list.isEmpty()) {
            this.binding.loadingView.setVisibility(View.GONE);
            this.binding.refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any completion of a feed refresh re-queries the notification counts; the flag's value is
     * ignored.
     */
    private void onRedDotChanged(Boolean bool) {
        this.notificationViewModel.refreshNotificationCount();
    }

    private void updateSubmitEnabled(Boolean bool) {
        // While a refresh is running, pull-to-refresh stays enabled even if the shared state is
        // false.
        this.binding.refreshLayout.setEnabled(bool.booleanValue() || this.binding.refreshLayout.isRefreshing());
    }

    /**
     * The menu holds a single item, so position 0 toggles favor. Any other position only logs
     * reason 2 for the article.
     */
    private void onArticleCollectOption(Article article, CollectAdapter collectAdapter, int position, ActionMenu.ActionMenuItem actionMenuItem) {
        if (position == 0) {
            favorArticle(article, collectAdapter);
        } else {
            ArticleLogger.logArticleReason(article, 2);
        }
    }

    @SensorsDataInstrumented
    public static void onArticleCancelClick(View view) {
        StatisticsLogger.logEvent(30040112L, "state", "取消");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Success flips the like flag and moves likeNum by the new state: +1 when now liked, -1 when
     * now unliked. For example, 10 likes on an unliked article become 11. Failure toasts the
     * server message or a fixed text and redraws the article unchanged.
     */
    private void onArticleLikeResult(Article article, CollectAdapter collectAdapter, CallbackResult callbackResult) {
        int state = callbackResult.getStatus();
        if (state != 1) {
            if (state == 2) {
                String message = callbackResult.getMessage();
                ToastUtils.showShort(StringUtils.isEmpty(message) ? "点赞失败" : message);
                collectAdapter.updateArticle(article);
                this.requestHelper.getLikeLiveData(false).removeObservers(getViewLifecycleOwner());
            }
        } else {
            article.setLike(!article.isLike());
            article.setLikeNum(article.getLikeNum() + (!article.isLike() ? -1 : 1));
            this.requestHelper.getLikeLiveData(false).removeObservers(getViewLifecycleOwner());
        }
    }

    /**
     * Uses the same counting as onArticleLikeResult, applied to the post's liked flag and likeNum.
     * Failure redraws the post row from its unchanged state.
     */
    private void onPostLikeResult(Post post, CollectAdapter collectAdapter, CallbackResult callbackResult) {
        int state = callbackResult.getStatus();
        if (state != 1) {
            if (state == 2) {
                String message = callbackResult.getMessage();
                ToastUtils.showShort(StringUtils.isEmpty(message) ? "点赞失败" : message);
                collectAdapter.updatePost(post);
                this.requestHelper.getLikeLiveData(false).removeObservers(getViewLifecycleOwner());
            }
        } else {
            post.setLiked(!post.getLiked());
            post.setLikeNum(post.getLikeNum() + (!post.getLiked() ? -1 : 1));
            this.requestHelper.getLikeLiveData(false).removeObservers(getViewLifecycleOwner());
        }
    }

    /**
     * Logs click type 2, then builds the viewer's image list from each picture's large URL in
     * order. num is passed unchanged as initIndex into that order. The route asks for a save
     * action and uses request code 1902.
     */
    @NonNull
    public final Boolean openPostImages(Post post, Integer num) {
        PostStatistics.logClick(post, 2, getFollowPageId(), "");
        List images = new LinkedList<>();
        for (Post.PicRet picRet : post.getPics()) {
            Image image = new Image();
            image.setPath(picRet.getLargeUrl());
            images.add(image);
        }
        RouteRequest request = new RouteRequest.Builder()
            .url("/moment/images/view")
            .param("initIndex", num)
            .param("images", images)
            .param("action", "save")
            .requestCode(1902)
            .build();
        // refreshHelper receives the post before routing, and its onResult runs when request 1902
        // comes back.
        this.refreshHelper.handle(post, getFollowPageId(), "");
        return Router.getInstance().route(this, request);
    }

    /**
     * The single item's text follows the current favor state. Picks go to onArticleCollectOption
     * and cancel goes to onArticleCancelClick.
     */
    public final boolean showArticleMenu(Article article, CollectAdapter collectAdapter) {
        String favorText = "取消收藏";
        if (!article.isFavor()) {
            favorText = "收藏本条内容";
        }
        new ActionMenu()
            .setCancelText(getString(com.vallenix.android.moment.R.string.cancel))
            .addItem(favorText)
            .setOnItemClickListener((position, actionMenuItem) -> onArticleCollectOption(article, collectAdapter, position, actionMenuItem))
            .setOnCancelClickListener(v -> onArticleCancelClick(v))
            .show(this.binding.refreshLayout);
        return true;
    }

    /**
     * Clears any earlier like observer, then observes getLikeLiveData(true) before sending. The
     * result of this toggle therefore reaches only this article's handler. reqId stays -1 when
     * there is no extend info. Type 1 and getFollowSource identify the article.
     */
    public final void likeArticle(Article article, CollectAdapter collectAdapter) {
        this.requestHelper.getLikeLiveData(false).removeObservers(getViewLifecycleOwner());
        this.requestHelper.getLikeLiveData(true).observe(
            getViewLifecycleOwner(),
            callbackResult -> onArticleLikeResult(article, collectAdapter, callbackResult)
        );

        long reqId = -1;
        if (article.getExtendInfo() != null) {
            reqId = article.getExtendInfo().getReqId();
        }
        this.requestHelper.toggleLike(article.isLike(), article.getId(), 1, reqId, getFollowSource());
    }

    /**
     * Follows the same order as likeArticle but uses type 3 and the page id. The like event is
     * logged only when the post was not liked beforehand, so unliking does not log it.
     */
    public final boolean likePost(Post post, CollectAdapter collectAdapter) {
        this.requestHelper.getLikeLiveData(false).removeObservers(getViewLifecycleOwner());
        this.requestHelper.getLikeLiveData(true).observe(
            getViewLifecycleOwner(),
            callbackResult -> onPostLikeResult(post, collectAdapter, callbackResult)
        );

        long reqId = -1;
        if (post.getExtendInfo() != null) {
            reqId = post.getExtendInfo().getReqId();
        }
        this.requestHelper.toggleLike(post.getLiked(), post.getId(), 3, reqId, getFollowPageId());
        if (!post.getLiked()) {
            StatisticsLogger.logEvent(30030008L);
        }
        return true;
    }

    /**
     * Adds two items, favorite toggle then report, which onPostMenuSelected dispatches as
     * positions 0 and 1. The menu is anchored to refreshLayout.
     */
    public final boolean showPostMenu(Post post, FeedTracker feedTracker, CollectAdapter collectAdapter) {
        String favorText = "取消收藏";
        if (!post.getFavored()) {
            favorText = "收藏本条内容";
        }
        new ActionMenu()
            .setCancelText(getString(com.vallenix.android.moment.R.string.cancel))
            .addItem(favorText)
            .addItem("举报垃圾内容")
            .setOnItemClickListener((position, actionMenuItem) -> onPostMenuSelected(post, collectAdapter, position, actionMenuItem))
            .setOnCancelClickListener(v -> onPostCancelClick(v))
            .show(this.binding.refreshLayout);
        return true;
    }

    /**
     * Must run after the binding views exist; the emptyView acts as a retry button.
     */
    public final void bindClickListeners() {
        this.binding.emptyView.setOnClickListener(view -> onEmptyRetryClick(view));
        this.binding.followSubmit.setOnClickListener(view -> onBatchFollowClick(view));
    }

    /**
     * Reads the latest count without observing it. If no count has arrived yet, the red dot counts
     * as off.
     */
    public void checkRedDot() {
        LiveData<NotificationCount> notificationCount = this.notificationViewModel.getNotificationCount();
        boolean showRedDot = false;
        if (notificationCount.getValue() != null) {
            showRedDot = notificationCount.getValue().isShowFollowTabRedDot();
        }
        // Reload only on first show or when the follow tab shows a red dot
        if (!this.redDotShown || showRedDot) {
            this.followViewModel.refresh();
            this.redDotShown = true;
        }
    }

    /**
     * Observes the relation flag with the view lifecycle as owner.
     */
    public final void observeViewModels() {
        // Tying these to the view lifecycle drops them when the view is destroyed; the next
        // onViewCreated adds them again.
        this.followViewModel.getDefaultFollowLiveData().observe(getViewLifecycleOwner(), defaultFollowResp -> onDefaultFollowLoaded(defaultFollowResp));
        this.followViewModel.refreshFinished.observe(getViewLifecycleOwner(), bool -> onRedDotChanged(bool));
        this.followViewModel.getListLiveData().observe(getViewLifecycleOwner(), list -> onFollowFeedLoaded(list));
        this.relationViewModel.getEnabledState().observe(getViewLifecycleOwner(), bool -> updateSubmitEnabled(bool));
    }

    @Override
    public void onTabRefresh() {
        // Scrolls to the top and re-enables pull-to-refresh before refreshing, so a reselected tab
        // works even if the shared state had disabled it.
        this.binding.recyclerView.scrollToPosition(0);
        this.binding.refreshLayout.setEnabled(true);
        this.listHelper.refresh(true);
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    /**
     * Requires adapter to be built. Favorite changes coming back from other screens are applied by
     * item id.
     */
    public final void updateAdapterItem(long id, boolean favorite) {
        this.adapter.updateFavorState(id, favorite);
    }

    /**
     * Routes every item callback to this fragment's handlers. pagingViewModel::loadMore lets the
     * adapter ask for further pages.
     */
    public final void initAdapter(PagingViewModel pagingViewModel) {
        ActionSheetBuilder articleActionHandler = new ActionSheetBuilder.Builder()
            .onLike(article -> onArticleLike(article))
            .onCollect(article -> onArticleCollect(article))
            .onArticleClick(article -> openArticleDetail(article))
            .buildForFragment(this);
        PostActionDialog postActionDialog = new PostActionDialog.Builder()
            .onLike(post -> onPostLike(post))
            .onCollect(post -> onPostCollect(post))
            .onFollow(post -> loadUserRelation(post))
            .onForward(post -> forwardPost(post))
            .onDetail(post -> openPostDetail(post))
            .onImageClick((post, num) -> openPostImages(post, num))
            .onLinkClick((post, linkStatisticInfo) -> trackPostClick(post, linkStatisticInfo))
            .build(this);
        this.adapter = new CollectAdapter(pagingViewModel::loadMore, articleActionHandler, postActionDialog);
    }

    /**
     * This fixed page id is the statistics source for posts, the pageId route parameter and the
     * FeedTracker id given in the constructor.
     */
    public final String getFollowPageId() {
        return "vallenix.feeds.follow.user.dongtai";
    }

    /**
     * Source id used for article statistics and for article like and favorite requests.
     */
    public final String getFollowSource() {
        return "vallenix.feeds.follow.source.dongtai";
    }

    /**
     * Follows the observer order of likeArticle: detach the old favorite observer, attach one for
     * this article, then send with type 1. reqId falls back to -1.
     */
    public void favorArticle(Article article, CollectAdapter collectAdapter) {
        this.requestHelper.getFavoriteLiveData(false).removeObservers(getViewLifecycleOwner());
        this.requestHelper.getFavoriteLiveData(true).observe(getViewLifecycleOwner(), callbackResult -> onArticleFavorResult(article, collectAdapter, callbackResult));

        long reqId = -1;
        if (article.getExtendInfo() != null) {
            reqId = article.getExtendInfo().getReqId();
        }
        this.requestHelper.toggleFavorite(article.isFavor(), article.getId(), 1, reqId, getFollowSource());
    }

    /**
     * Same as favorArticle but for posts, with type 3 and the page id.
     */
    public final void favorPost(Post post, CollectAdapter collectAdapter) {
        this.requestHelper.getFavoriteLiveData(false).removeObservers(getViewLifecycleOwner());
        this.requestHelper.getFavoriteLiveData(true).observe(getViewLifecycleOwner(), callbackResult -> onPostFavorResult(post, collectAdapter, callbackResult));

        long reqId = -1;
        if (post.getExtendInfo() != null) {
            reqId = post.getExtendInfo().getReqId();
        }
        this.requestHelper.toggleFavorite(post.getFavored(), post.getId(), 3, reqId, getFollowPageId());
    }

    /**
     * The follow toggle is delegated to relationHelper; onUserRelationChanged then redraws the
     * affected rows.
     */
    public final boolean loadUserRelation(Post post) {
        this.relationHelper.toggleFollow(this, post.getUserRelation(), bool -> onUserRelationChanged(post, bool));
        return true;
    }

    /**
     * Hides the suggestion and empty views and shows loading before reloading.
     * onDefaultFollowLoaded or onFollowFeedLoaded later replace the loading view.
     */
    public final void showLoading() {
        this.binding.followList.setVisibility(View.GONE);
        this.binding.followBottomBar.setVisibility(View.GONE);
        this.binding.emptyView.setVisibility(View.GONE);
        this.binding.loadingView.setVisibility(View.VISIBLE);
        this.followViewModel.refresh();
    }

    public static void refreshFromFollowSuccess(CollectFragment collectFragment) {
        collectFragment.showLoading();
    }

    public static TinkerManager getFollowAdapter(CollectFragment collectFragment) {
        return collectFragment.followAdapter;
    }

    /**
     * The request codes match the routes opened here: 1902 image viewer, 1970 forward, 1991
     * article detail and 1992 post detail. 2002 returns a list of cancelled collections, whose
     * items are marked unfavored. Unknown codes go to super. Every branch ends with a full redraw
     * when the adapter exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        List list = null;
        if (requestCode == 1902) {
            if (this.refreshHelper != null) {
                this.refreshHelper.onResult();
            }
        } else if (requestCode == 1970) {
            if (resultCode == Activity.RESULT_OK && intent != null && this.adapter != null) {
                // The forward screen returns the updated post as JSON under FORWARD_TARGET_POST.
                Post post = JsonUtils.fromJson(intent.getStringExtra("FORWARD_TARGET_POST"), Post.class);
                this.adapter.updatePost(post);
            }
        } else if (requestCode == 2002) {
            if (intent == null) {
                list = null;
            } else {
                list = intent.getParcelableArrayListExtra("cancelCollectionList");
            }
            int index = 0;
            // A missing intent or list skips the loop, and null entries are passed over.
            while (list != null && index < list.size()) {
                CancelCollectionBean cancelCollectionBean = (CancelCollectionBean) list.get(index);
                if (cancelCollectionBean != null) {
                    updateAdapterItem(cancelCollectionBean.id, false);
                }
                index++;
            }
        } else if (requestCode == 1991 || requestCode == 1992) {
            if (!(intent == null || this.adapter == null)) {
                Attribute attribute = (Attribute) intent.getParcelableExtra(Attribute.class.getName());
                if (attribute != null) {
                    updateAdapterItem(attribute.getId(), attribute.isFavorite());
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Redraws only when PostImageUtil reports a large screen.
        if (PostImageUtil.isLargeScreen(getContext()) && this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The feed model belongs to this fragment, while the relation and notification models are
        // shared through the host activity.
        this.followViewModel = new ViewModelProvider(this).get(CollectViewModel.class);
        this.relationViewModel = new ViewModelProvider(getFbActivity()).get(ToggleViewModel.class);
        notificationViewModel = new ViewModelProvider(getFbActivity()).get(NotificationViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; checkRedDot decides whether a reload is needed.
        checkRedDot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Orientation 1 is vertical and the layout is not reversed.
        this.binding.followList.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        this.binding.followList.setAdapter(this.followAdapter);
        observeViewModels();
        // initAdapter must run before listHelper.init, because init receives this.adapter, which
        // is still null until initAdapter assigns it.
        initAdapter(this.followViewModel);
        this.listHelper.bindView(this.binding.getRoot());
        this.listHelper.init(
            this,
            this.followViewModel,
            this.adapter,
            false
        );
        // Click listeners are attached last, once followAdapter and the lists are wired.
        bindClickListeners();
    }
}
