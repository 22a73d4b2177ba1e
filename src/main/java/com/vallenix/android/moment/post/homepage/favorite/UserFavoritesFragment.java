/*
 * Shows a user's liked items (tab 0) and favorites (tab 1) in one pull-to-refresh list. Both paged
 * view models come from the activity's ViewModelProvider. switchTab rebuilds the item action
 * handlers for the chosen tab, builds a new FeedAdapter from them and binds it through
 * pagingHelper. Item actions either open a menu or send a toggle through favoriteApi after
 * observing its live data. The result handlers update the item, drop it when it no longer fits the
 * tab, and stop observing once a result arrives. Results from opened items prune the list in
 * onActivityResult.
 */
package com.vallenix.android.moment.post.homepage.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.article.ArticleHelper;
import com.vallenix.android.moment.home.feed.data.Attribute;
import com.vallenix.android.moment.invisible.Invisible;
import com.vallenix.android.moment.post.data.CancelCollectionBean;
import com.vallenix.android.moment.post.homepage.UserHomeActivity;
import com.vallenix.android.paging.PagingHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.AccountManager;
import unnamed.ActionMenu;
import unnamed.ArticleActions;
import unnamed.ArticleLogger;
import unnamed.BottomBarConfig;
import unnamed.CallbackResult;
import unnamed.ExploreActionViewModel;
import unnamed.FeedAdapter;
import unnamed.FeedDivider;
import unnamed.FollowHelper;
import unnamed.InvisibleActions;
import unnamed.LoginHelper;
import unnamed.PagingViewModel;
import unnamed.PostActionDialog;
import unnamed.RefreshSwitch;
import unnamed.StatisticsLogger;
import unnamed.StringUtils;

/**
 * 我的收藏页.
 */

public class UserFavoritesFragment extends FbFragment implements RefreshSwitch {


    @BindView(R.id.pull_refresh_container)
    public PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.list_view)
    public RecyclerView recyclerView;
    @BindView(R.id.switcher)
    public RadioGroup switcher;

    /**
     * The adapter of the current tab, replaced on every tab switch. The action handlers read this
     * field when they run, so they act on the list shown at that moment.
     */
    public FeedAdapter adapter;

    /**
     * Scoped to the activity, so loaded pages survive tab switches and refreshIfEmpty does not
     * reload them.
     */
    public UserFavoritesViewModel favoritesViewModel;
    public UserLikeViewModel likeViewModel;

    /**
     * inflate supplies the fragment's view in createView; bind attaches a view model and an
     * adapter on each switchTab.
     */
    public PagingHelper<Favorite, Long, RecyclerView.ViewHolder> pagingHelper = new PagingHelper<>();

    public ArticleActions articleActions;
    public PostActionDialog postActions;
    public InvisibleActions invisibleActions;
    public BottomBarConfig questionActions;

    public FollowHelper followHelper = new FollowHelper();
    /**
     * Sends like and favorite toggles and publishes their results as live data, which the request
     * methods observe.
     */
    public ExploreActionViewModel favoriteApi = new ExploreActionViewModel();
    /**
     * 0 for likes, 1 for favorites. The result handlers read it when a result arrives, not when
     * the request is sent.
     */
    public int currentTab = 0;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return pagingHelper.inflate(inflater, container, R.layout.moment_user_favorite_fragment);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both view models must exist before switchTab(0) binds one of them.
        favoritesViewModel = new ViewModelProvider(getActivity()).get(UserFavoritesViewModel.class);
        likeViewModel = new ViewModelProvider(getActivity()).get(UserLikeViewModel.class);

        // Tab 0 is bound directly here; the listener set on the next line handles later changes of
        // the checked button.
        switchTab(0);
        switcher.setOnCheckedChangeListener(this::onSwitcherCheckedChange);
        recyclerView.addItemDecoration(new FeedDivider(getContext()));
    }

    @SensorsDataInstrumented
    private void onSwitcherCheckedChange(RadioGroup radioGroup, int checkedId) {
        // Any checked id other than the like button selects the favorites tab.
        if (checkedId == R.id.switcher_like) {
            switchTab(0);
        } else {
            switchTab(1);
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId);
    }

    public final void switchTab(int index) {

        currentTab = index;
        // Must run before createAdapter, which passes the action handlers built here into the new
        // adapter.
        initActions(currentTab);
        if (index == 1) {
            pagingHelper.bind(this, favoritesViewModel,
                    createAdapter(favoritesViewModel), false);
            // Refreshes only an empty list, so returning to a tab keeps the items it already
            // loaded.
            favoritesViewModel.refreshIfEmpty();
        } else {
            pagingHelper.bind(this, likeViewModel,
                    createAdapter(likeViewModel), false);
            likeViewModel.refreshIfEmpty();
        }
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        // Turns the pull-to-refresh container on or off.
        ptrFrameLayout.setEnabled(enabled);
    }

    /**
     * Stores the adapter in the field as well as returning it, and gives the adapter the data
     * source's loadMore for fetching further pages.
     */
    public final FeedAdapter createAdapter(PagingViewModel dataSource) {
        adapter = new FeedAdapter(dataSource::loadMore, articleActions,
                postActions, questionActions, invisibleActions);
        return adapter;
    }

    /**
     * The menu actions capture tab, so the same article or post menu offers the favorite choice on
     * tab 1 and the like choice on tab 0. Like clicks send a toggle directly, without a menu.
     */
    public final void initActions(int tab) {
        ArticleActions.Builder articleActionBuilder = new ArticleActions.Builder();
        articleActionBuilder
                .setMenuAction(article -> onArticleLikeAction(tab, article));
        articleActionBuilder.setLikeAction(article -> onArticleLikeClick(article));
        articleActionBuilder.setShareAction(article -> onArticleShare(article));
        articleActions = articleActionBuilder.build(this);
        PostActionDialog.Builder postActionsBuilder = new PostActionDialog.Builder();
        postActionsBuilder.setMenuAction(post -> onPostFavorAction(tab, post));
        postActionsBuilder.setLikeAction(post -> onPostLikeClick(post));
        postActionsBuilder.setFollowAction(post -> onPostFollowClick(post));
        postActions = postActionsBuilder.build(this);
        questionActions = new BottomBarConfig.Builder()
                .onLikeClick(question -> onQuestionLikeClick(question))
                .build(this);
        invisibleActions = new InvisibleActions.Builder().setLikeAction(invisible -> onInvisibleLikeClick(invisible)).build();
    }

    private Boolean onArticleShare(Article article) {
        return openArticleHelper(article);
    }

    private Boolean onArticleLikeAction(int tab, Article article) {
        if (tab == 1) {
            showArticleFavorDialog(article, adapter);
        } else {
            showArticleLikeDialog(article, adapter);
        }
        return true;
    }

    private Boolean onArticleLikeClick(Article article) {
        requestArticleLike(article, adapter);
        return true;
    }

    private Boolean onPostFavorAction(int tab, Post post) {
        if (tab == 1) {
            showPostFavorDialog(post, adapter);
        } else {
            showPostLikeDialog(post, adapter);
        }
        return true;
    }

    private Boolean onPostLikeClick(Post post) {
        requestPostLike(post, adapter);
        return true;
    }

    private Boolean onQuestionLikeClick(Question question) {
        requestQuestionLike(question, adapter);
        return true;
    }

    private void onInvisibleLikeClick(Invisible invisible) {
        showInvisibleLikeDialog(invisible, adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The opened item reports its final state in an Attribute extra stored under the class's
        // name. With no data the attribute is null, and nothing is removed.
        Attribute attribute = data == null
                ? null : data.getParcelableExtra(Attribute.class.getName());
        // For both request codes the tab decides the test. Tab 0 drops an item that is no longer
        // liked. Tab 1 drops one that is no longer favorited and also tells the host activity,
        // with kind 2 for 1991 and kind 1 for 1992.
        switch (requestCode) {
            case 1991:
                if (currentTab == 0) { // 点赞列表
                    if (adapter != null && attribute != null && !attribute.isLike()) {
                        adapter.removeItem(attribute);
                    }
                } else {
                    if (adapter != null && attribute != null && !attribute.isFavorite()) {
                        adapter.removeItem(attribute);
                        notifyCancelCollection(new CancelCollectionBean(2, attribute.getId()));
                    }
                }
                break;
            case 1992:
                if (currentTab == 0) { // 点赞列表
                    if (adapter != null && attribute != null && !attribute.isLike()) {
                        adapter.removeItem(attribute);
                    }
                } else {
                    if (adapter != null && attribute != null && !attribute.isFavorite()) {
                        adapter.removeItem(attribute);
                        notifyCancelCollection(new CancelCollectionBean(1, attribute.getId()));
                    }
                }
                break;
            default:
                // Only request codes other than these two reach the base class.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void notifyCancelCollection(CancelCollectionBean cancelCollectionBean) {
        // Only a UserHomeActivity host is told; in any other host the notice is dropped.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof UserHomeActivity) {
            ((UserHomeActivity) fragmentActivity).onCollectionCanceled(cancelCollectionBean);
        }
    }

    public final boolean showArticleFavorDialog(Article article, FeedAdapter adapter) {
        // The single item's text depends on whether the article is already favorited, and choosing
        // it toggles the favorite. The cancel button logs a statistics event.
        new ActionMenu().setCancelText(getString(R.string.cancel))
                .addItem(article.isFavor() ? "取消收藏" : "收藏本条内容")
                .setOnItemClickListener((position, actionMenuItem) -> onArticleFavorDialogItem(article, adapter, position, actionMenuItem))
                .setOnCancelClickListener(UserFavoritesFragment::onCancelFavorClick)
                .show(ptrFrameLayout);
        return true;
    }

    public final boolean showArticleLikeDialog(Article article, FeedAdapter adapter) {
        new ActionMenu().setCancelText(getString(R.string.cancel))
                .addItem("取消点赞")
                .setOnItemClickListener((position, actionMenuItem) -> onArticleLikeDialogItem(article, adapter, position, actionMenuItem))
                .show(ptrFrameLayout);
        return true;
    }

    public final void showInvisibleLikeDialog(Invisible invisible, FeedAdapter adapter) {
        // Anonymous users are sent to login instead of seeing the menu. The two post dialogs below
        // check the same way; the two article dialogs do not check.
        if (AccountManager.getInstance().isAnonymous()) {
            LoginHelper.toLogin(getFbActivity(), false);
            return;
        }
        new ActionMenu().setCancelText(getString(R.string.cancel))
                .addItem("取消点赞")
                .setOnItemClickListener((position, actionMenuItem) -> onInvisibleLikeDialogItem(invisible, adapter, position, actionMenuItem))
                .show(ptrFrameLayout);
    }

    public final void showPostFavorDialog(Post post, FeedAdapter adapter) {
        if (AccountManager.getInstance().isAnonymous()) {
            LoginHelper.toLogin(getFbActivity(), false);
            return;
        }
        new ActionMenu().setCancelText(getString(R.string.cancel))
                .addItem("取消收藏")
                .setOnItemClickListener((position, actionMenuItem) -> onPostFavorDialogItem(post, adapter, position, actionMenuItem))
                .setOnCancelClickListener(UserFavoritesFragment::onPostFavorCancelClick)
                .show(ptrFrameLayout);
    }

    public final void showPostLikeDialog(Post post, FeedAdapter adapter) {
        if (AccountManager.getInstance().isAnonymous()) {
            LoginHelper.toLogin(getFbActivity(), false);
            return;
        }
        new ActionMenu().setCancelText(getString(R.string.cancel))
                .addItem("取消点赞")
                .setOnItemClickListener((position, actionMenuItem) -> onPostLikeDialogItem(post, adapter, position, actionMenuItem))
                .show(ptrFrameLayout);
    }

    private void onArticleLikeDialogItem(Article article, FeedAdapter adapter, int position, ActionMenu.ActionMenuItem actionMenuItem) {
        requestArticleLike(article, adapter);
    }

    private void onArticleFavorDialogItem(Article article, FeedAdapter adapter, int position, ActionMenu.ActionMenuItem actionMenuItem) {
        // Position 0 is the only item showArticleFavorDialog adds; any other position logs a
        // reason instead of sending a request.
        if (position == 0) {
            requestArticleFavor(article, adapter);
        } else {
            ArticleLogger.logArticleReason(article, 2);
        }
    }

    private void onInvisibleLikeDialogItem(Invisible invisible, FeedAdapter adapter, int position, ActionMenu.ActionMenuItem actionMenuItem) {
        requestInvisibleLike(invisible, adapter);
    }

    @SensorsDataInstrumented
    public static void onCancelFavorClick(View view) {
        // Logs the cancel choice, then reports the click to the analytics helper.
        StatisticsLogger.logEvent(30040112L, "state", "取消");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onPostLikeDialogItem(Post post, FeedAdapter adapter, int position, ActionMenu.ActionMenuItem actionMenuItem) {
        requestPostLike(post, adapter);
    }

    private void onPostFavorDialogItem(Post post, FeedAdapter adapter, int position, ActionMenu.ActionMenuItem actionMenuItem) {
        requestPostFavor(post, adapter);
    }

    @SensorsDataInstrumented
    public static void onPostFavorCancelClick(View view) {
        StatisticsLogger.logEvent(30040112L, "state", "取消");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private Boolean onPostFollowChanged(Post post, Boolean follow) {
        // A new follow redraws the whole list, while an unfollow redraws only this post.
        if (follow) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.refreshItem(post);
        }
        return true;
    }

    public final void requestArticleLike(Article article, FeedAdapter adapter) {
        // Removes this fragment's observers from the like live data, then observes it for this
        // article before toggleLike is sent, so a result for this request goes to
        // onArticleLikeResult. The current liked flag goes with the request, and the handler flips
        // it when the result is applied.
        favoriteApi.getLikeLiveData(false).removeObservers(this);
        favoriteApi.getLikeLiveData(true).observe(UserFavoritesFragment.this,
                callbackResult -> onArticleLikeResult(article, adapter, callbackResult));
        // Falls back to -1 when the article has no extend info.
        long reqId = article.getExtendInfo() != null ? article.getExtendInfo().getReqId() : -1;
        favoriteApi.toggleLike(article.isLike(), article.getId(), 1, reqId, getFeedsSource());
    }

    public void requestArticleFavor(Article article, FeedAdapter adapter) {
        // Reached only from the favorite menu on tab 1. Unlike the other requests, it passes null
        // as the feed source.
        favoriteApi.getFavoriteLiveData(false).removeObservers(this);
        favoriteApi.getFavoriteLiveData(true).observe(UserFavoritesFragment.this,
                callbackResult -> onArticleFavorResult(article, adapter, callbackResult));
        long reqId = article.getExtendInfo() != null ? article.getExtendInfo().getReqId() : -1;
        favoriteApi.toggleFavorite(article.isFavor(), article.getId(), 1, reqId, null);
    }

    public final void requestPostLike(Post post, FeedAdapter adapter) {
        // Follows the same order as the article request: drop old observers, observe for this
        // post, then send with the post's type number.
        favoriteApi.getLikeLiveData(false).removeObservers(this);
        favoriteApi.getLikeLiveData(true).observe(UserFavoritesFragment.this,
                callbackResult -> onPostLikeResult(post, adapter, callbackResult));
        long reqId = post.getExtendInfo() != null ? post.getExtendInfo().getReqId() : -1;
        favoriteApi.toggleLike(post.getLiked(), post.getId(), 3, reqId, getFeedsSource());
    }

    public final void requestQuestionLike(Question question, FeedAdapter adapter) {
        favoriteApi.getLikeLiveData(false).removeObservers(this);
        // The question handler updates only the question itself and never removes it from the
        // list.
        favoriteApi.getLikeLiveData(true).observe(UserFavoritesFragment.this,
                callbackResult -> onQuestionLikeResult(question, callbackResult));
        long reqId = question.getExtendInfo() != null ? question.getExtendInfo().getReqId() : -1;
        favoriteApi.toggleLike(question.getIsLiked(), question.getId(), 5, reqId, getFeedsSource());
    }

    public final void requestInvisibleLike(Invisible invisible, FeedAdapter adapter) {
        favoriteApi.getLikeLiveData(false).removeObservers(this);
        favoriteApi.getLikeLiveData(true).observe(UserFavoritesFragment.this,
                callbackResult -> onInvisibleLikeResult(adapter, invisible, callbackResult));
        // Always sends true as the current liked state, with the item's own id and type and no
        // request id.
        favoriteApi.toggleLike(true, invisible.id, invisible.type, -1, getFeedsSource());
    }

    private void onInvisibleLikeResult(FeedAdapter adapter, Invisible invisible, CallbackResult callbackResult) {
        // State 1 removes the item whatever the tab. State 2 shows the server message or a default
        // text. Any other state leaves the observer in place to wait for a later value.
        switch (callbackResult.getState()) {
            case 1:
                favoriteApi.getLikeLiveData(false).removeObservers(this);
                adapter.removeItem(invisible);
                break;
            case 2:
                String failedMsg = callbackResult.getMessage();
                ToastUtils.showShort(StringUtils.isEmpty(failedMsg) ? "取消点赞失败" : failedMsg);
                favoriteApi.getLikeLiveData(false).removeObservers(this);
                break;
            default:
                break;
        }
    }

    private void onArticleLikeResult(Article article, FeedAdapter adapter, CallbackResult callbackResult) {
        switch (callbackResult.getState()) {
            case 1:
                // Flips the flag first, then adjusts the count from the new flag: a liked article
                // with 10 likes becomes unliked with 9.
                article.setLike(!article.isLike());
                article.setLikeNum(article.getLikeNum() + (article.isLike() ? 1 : -1));
                favoriteApi.getLikeLiveData(false).removeObservers(this);
                // On the likes tab an unliked article no longer belongs in the list; on the
                // favorites tab it stays.
                if (!article.isLike() && currentTab == 0) {
                    adapter.removeItem(article);
                }
                break;
            case 2:
                String failedMsg = callbackResult.getMessage();
                ToastUtils.showShort(StringUtils.isEmpty(failedMsg) ? "点赞失败" : failedMsg);
                favoriteApi.getLikeLiveData(false).removeObservers(this);
                break;
            default:
                break;
        }
    }

    private void onArticleFavorResult(Article article, FeedAdapter adapter, CallbackResult callbackResult) {
        switch (callbackResult.getState()) {
            case 1:
                article.setFavor(!article.isFavor());
                // The item is redrawn with its new flag before the possible removal below.
                adapter.updateItem(article);
                favoriteApi.getFavoriteLiveData(false).removeObservers(this);
                if (article.isFavor()) {
                    ToastUtils.showShort("收藏成功");
                } else {
                    adapter.removeItem(article);
                    notifyCancelCollection(new CancelCollectionBean(2, article.getId()));
                }
                break;
            case 2:
                String failedMsg = callbackResult.getMessage();
                // The flag has not been flipped yet, so a favorited article means the failed
                // request was a cancel, and the cancel failure text is chosen.
                if (article.isFavor()) {
                    ToastUtils.showShort(StringUtils.isEmpty(failedMsg) ? "取消收藏失败" : failedMsg);
                } else {
                    ToastUtils.showShort(StringUtils.isEmpty(failedMsg) ? "收藏失败" : failedMsg);
                }
                favoriteApi.getFavoriteLiveData(false).removeObservers(this);
                break;
            default:
                break;
        }
    }

    private void onQuestionLikeResult(Question question, CallbackResult callbackResult) {
        switch (callbackResult.getState()) {
            case 1:
                question.setIsLiked(!question.getIsLiked());
                question.setLikeNum(question.getLikeNum() + (question.getIsLiked() ? 1 : -1));
                favoriteApi.getLikeLiveData(false).removeObservers(this);
                break;
            case 2:
                String failedMsg = callbackResult.getMessage();
                ToastUtils.showShort(StringUtils.isEmpty(failedMsg) ? "点赞失败" : failedMsg);
                favoriteApi.getLikeLiveData(false).removeObservers(this);
                break;
            default:
                break;
        }
    }

    private void onPostFavorResult(Post post, FeedAdapter adapter, CallbackResult callbackResult) {
        switch (callbackResult.getState()) {
            case 1:
                post.setFavored(!post.getFavored());
                // Removed whenever the post ends up unfavored, with no tab check; this handler is
                // reached only from the tab 1 menu.
                if (!post.getFavored()) {
                    adapter.removeItem(post);
                    notifyCancelCollection(new CancelCollectionBean(1, post.getId()));
                }
                favoriteApi.getFavoriteLiveData(false).removeObservers(this);
                break;
            case 2:
                String failedMsg = callbackResult.getMessage();
                if (post.getFavored()) {
                    ToastUtils.showShort(StringUtils.isEmpty(failedMsg) ? "取消收藏失败" : failedMsg);
                } else {
                    ToastUtils.showShort(StringUtils.isEmpty(failedMsg) ? "收藏失败" : failedMsg);
                }
                favoriteApi.getFavoriteLiveData(false).removeObservers(this);
                break;
            default:
                break;
        }
    }

    private void onPostLikeResult(Post post, FeedAdapter adapter, CallbackResult callbackResult) {
        switch (callbackResult.getState()) {
            case 1:
                post.setLiked(!post.getLiked());
                post.setLikeNum(post.getLikeNum() + (post.getLiked() ? 1 : -1));

                favoriteApi.getLikeLiveData(false).removeObservers(this);

                if (!post.getLiked() && currentTab == 0) {
                    adapter.removeItem(post);
                }
                break;
            case 2:
                String failedMsg = callbackResult.getMessage();
                ToastUtils.showShort(StringUtils.isEmpty(failedMsg) ? "点赞失败" : failedMsg);
                // Redraws the post so its like display matches the flag, which stays unchanged on
                // failure.
                adapter.refreshItem(post);
                favoriteApi.getLikeLiveData(false).removeObservers(this);
                break;
            default:
                break;
        }
    }

    public final void requestPostFavor(Post post, FeedAdapter adapter) {
        // Earlier favorite observers of this fragment are removed before observing for this post,
        // then the toggle is sent with the post's current favored flag.
        favoriteApi.getFavoriteLiveData(false).removeObservers(this);
        favoriteApi.getFavoriteLiveData(true).observe(UserFavoritesFragment.this,
                callbackResult -> onPostFavorResult(post, adapter, callbackResult));
        long reqId = post.getExtendInfo() != null ? post.getExtendInfo().getReqId() : -1;
        favoriteApi.toggleFavorite(post.getFavored(), post.getId(), 3, reqId, getFeedsSource());
    }

    public final boolean onPostFollowClick(Post post) {
        // Hands the post's user relation to followHelper, which reports the new follow state to
        // onPostFollowChanged.
        followHelper.toggleFollow(this, post.getUserRelation(), follow -> onPostFollowChanged(post, follow));
        return true;
    }

    public final Boolean openArticleHelper(Article article) {
        ArticleHelper.openArticle(getFbActivity(), article);
        return true;
    }

    public final String getFeedsSource() {
        // The source tag sent with like toggles and post favorite toggles, but not with article
        // favorite toggles.
        return "vallenix.feeds.fav";
    }
}
