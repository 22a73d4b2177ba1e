/*
 * Shows a paged recommendation feed for one tab inside a pull-to-refresh container. onCreate reads
 * tabId and pageId from the arguments and creates the view model. onViewCreated then registers
 * observers, builds the adapter from per-content action helpers and binds view, view model and
 * adapter through the paging helper. The first page is requested on the first resume only. Results
 * from screens opened here come back through onActivityResult and are applied to the adapter, for
 * example inserting a published post, replacing a forwarded one or removing a deleted one.
 * Question likes and dislikes are handled here through a separate like view model and an action
 * menu.
 */
package com.vallenix.android.moment.home.feed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Lecture;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.business.moment.utils.PostImageUtil;
import com.vallenix.android.common.ApplicationHolder;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.databinding.MomentRecommendFragmentBinding;
import com.vallenix.android.moment.effect.EffectViewManager;
import com.vallenix.android.moment.home.feed.data.Attribute;
import com.vallenix.android.moment.home.feed.viewholder.TopicViewHolder;
import com.vallenix.android.moment.topic.Topic;
import com.vallenix.android.paging.LoadState;
import com.vallenix.android.viewbinding.ViewBinding;

import java.util.Locale;

import unnamed.ArticleActionHelper;
import unnamed.ActionSheetBuilder;
import unnamed.CommentAction;
import unnamed.CommentLoaderParams;
import unnamed.Refreshable;
import unnamed.ExposureTracker;
import unnamed.ActionMenu;
import unnamed.ViewTimeTracker;
import unnamed.LectureActionHelper;
import unnamed.LectureActions;
import unnamed.BottomBarConfig;
import unnamed.ExploreActionViewModel;
import unnamed.TopicViewTracker;
import unnamed.LoginHelper;
import unnamed.PostActionHelper;
import unnamed.FeedLogger;
import unnamed.TipBar;
import unnamed.StringUtils;
import unnamed.RecommendFeedAdapter;
import unnamed.Router;
import unnamed.PagingListHelper;
import unnamed.JsonUtils;
import unnamed.RouteRequest;
import unnamed.PostActionPresenter;
import unnamed.PostActionDialog;
import unnamed.CallbackResult;
import unnamed.ToggleViewModel;
import unnamed.AccountManager;
import unnamed.StatisticsLogger;

public class RecommendFragment extends BaseFragment implements Refreshable {

    @ViewBinding
    public MomentRecommendFragmentBinding binding;

    /**
     * Built in onCreate through createViewModel, so a subclass can supply its own view model for
     * the same tab.
     */
    public RecommendViewModel viewModel;
    /**
     * Scoped to the host activity, so its visible state is shared with whatever else in that
     * activity uses ToggleViewModel; here it only decides whether pull-to-refresh is enabled.
     */
    public ToggleViewModel sharedViewModel;
    public ExploreActionViewModel likeViewModel = new ExploreActionViewModel();

    public int tabId;
    public String pageId;

    public RecommendFeedAdapter adapter;
    /**
     * Paging helper that ties the root view, view model and adapter together;
     * scrollToTopAndRefresh starts reloads through it.
     */
    public PagingListHelper<BaseData, Integer, RecyclerView.ViewHolder> viewTypeRegistry = new PagingListHelper<>();

    public ExposureTracker impressionTracker = new ExposureTracker();
    public PostActionHelper postActionHelper = new PostActionHelper();
    /**
     * Guard for loadOnce; nothing shown resets it, so each fragment instance requests its first
     * page at most once.
     */
    public boolean dataRequested = false;

    /**
     * The values go into the argument Bundle so they survive re-creation of the fragment; onCreate
     * reads them back under the same keys.
     */
    public static RecommendFragment newInstance(int tabId, String pageId) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("tabId", tabId);
        arguments.putString("pageId", pageId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public boolean useViewBinding() {
        return true;
    }

    @Override
    public void refresh() {
        // A user refresh passes feed mode 2, which the view model sends with the next first-page
        // request and logs as its own refresh event.
        scrollToTopAndRefresh(2);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Expects the arguments set by newInstance; a fragment created without them has no Bundle
        // to read here.
        tabId = arguments.getInt("tabId");
        pageId = arguments.getString("pageId");
        sharedViewModel = new ViewModelProvider(getFbActivity()).get(ToggleViewModel.class);

        viewModel = createViewModel(tabId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading starts on resume rather than on creation, and loadOnce keeps later resumes from
        // reloading the feed.
        loadOnce();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs the view to exist because the observers are bound to getViewLifecycleOwner.
        observeViewModel();

        // Must precede bind, which takes the adapter; the helpers it builds also read
        // binding.refreshContainer, so the binding must already be set.
        initAdapter();

        viewTypeRegistry.bindView(binding.getRoot());
        viewTypeRegistry.bind(this, viewModel, adapter, false);

        impressionTracker.startTracking(binding.recyclerView, pageId);
    }

    @Override
    public void onDestroy() {
        if (impressionTracker != null) {
            // Exposure data gathered while the feed was shown is reported once, when the fragment
            // is destroyed.
            impressionTracker.reportExposures();
        }

        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Every item is rebound after a configuration change, but only when PostImageUtil reports
        // a large screen.
        if (PostImageUtil.isLargeScreen(getContext()) && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes match the routes started from this fragment and its helpers; 1993, for
        // example, is the question-detail request in openQuestionDetail, so that screen's returned
        // Attribute lands in the attribute branch below.
        switch (requestCode) {
            case 1902:
                if (postActionHelper != null) {
                    postActionHelper.onResult();
                }
                break;
            case 1970:
                // A forward result first replaces the forwarded post with the copy returned as
                // JSON under FORWARD_TARGET_POST, then is also checked for a published post, which
                // is inserted without scrolling.
                if (resultCode == Activity.RESULT_OK && data != null && adapter != null) {
                    Post forwardTarget = JsonUtils.fromJson(data.getStringExtra("FORWARD_TARGET_POST"), Post.class);
                    adapter.replaceItem(forwardTarget);
                }
                onPostPublished(resultCode, data, false);
                break;
            case 1982:
                onPostPublished(resultCode, data, true);
                break;
            case 1993:
            case 1991:
            case 1992:
                if (data != null && adapter != null) {
                    Attribute newAttribute = data.getParcelableExtra(Attribute.class.getName());
                    if (newAttribute != null) {
                        adapter.refreshAttribute(newAttribute);
                    }
                }
                break;

            case 6001:
                // The Post passed to removePost carries only the returned id, which defaults to -1
                // when the extra is missing.
                if (resultCode == Activity.RESULT_OK) {
                    Post deletePost = new Post();
                    deletePost.setId(data.getLongExtra("postId", -1L));
                    adapter.removePost(deletePost);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
        // Every result, handled here or passed to super, ends with a full rebind whenever an
        // adapter exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Article callbacks keep the adapter in step: a dislike removes the article, and a failed
     * action puts the given article back through replaceItem.
     */
    public ActionSheetBuilder createBannerHelper() {
        // region 推荐文章
        return new ArticleActionHelper(this, pageId).buildActions(new ArticleActionHelper.ArticleActionListener() {
            @Override
            public void onFollowChanged() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLikeChanged(Article article) {
                // Only articles with show type 1 are logged as banner clicks.
                if (article.getShowType() == 1) {
                    FeedLogger.logArticle("fb_banner_click", tabId, article);
                }
            }

            @Override
            public void onDislikeSelected(Article article) {
                adapter.removeArticle(article);
            }

            @Override
            public void onActionFailed(Article article) {
                adapter.replaceItem(article);
            }
        }, binding.refreshContainer, true);

        // endregion
    }

    public LectureActions createLectureHelper() {
        // region 微课
        return new LectureActionHelper(this, pageId)
                .build(lecture -> {
                    onLectureClicked(lecture);
                    return null;
                });
        // endregion
    }

    public BottomBarConfig createQuestionHelper() {
        // region 问题观点
        return new BottomBarConfig.Builder()
                .setHomeClickListener(homeTabInfo -> {
                    return openHomeTab(homeTabInfo);
                })
                .setDislikeClickListener(question -> {
                    return onDislikeQuestion(question);
                })
                .onLikeClick(question -> {
                    return onLikeQuestion(question);
                })
                .setDetailClickListener(question -> {
                    return openQuestionDetail(question);
                })
                .build(this);

        // endregion
    }

    private void onLectureClicked(Lecture lecture) {
        adapter.replaceItem(lecture);
    }

    /**
     * The tab id goes into the route path. Request code 2002 has no case in onActivityResult, so
     * its result takes the default branch.
     */
    private Boolean openHomeTab(Long homeTabInfo) {
        // region 首页tab
        String url = "/moment/home/" + homeTabInfo;
        RouteRequest routeRequest = new RouteRequest.Builder()
                .url(url)
                .addParameter("initTabType", 3)
                .requestCode(2002)
                .build();
        Router.getInstance().route(this, routeRequest);

        StatisticsLogger.logEvent(30060005L);

        return Boolean.TRUE;

        // endregion
    }

    private Boolean onDislikeQuestion(Question question) {
        // region 不喜欢
        showDislikeDialog(question, adapter);

        return Boolean.TRUE;
        // endregion
    }

    private Boolean onLikeQuestion(Question question) {
        // region 点赞
        StatisticsLogger.logEvent(30060007L);

        likeQuestion(question, adapter);

        return Boolean.TRUE;
        // endregion
    }

    private Boolean openQuestionDetail(Question question) {
        // region 问题详情
        StatisticsLogger.logEvent(30060006L);
        // Free questions log one extra event on top of the detail-click event.
        if (question.isFree()) {
            StatisticsLogger.logEvent(30060008L);
        }
        ViewTimeTracker.reportClick(question, 1, pageId);

        // The feed request id comes from the extend info when present, otherwise -1, and is passed
        // on as reqIdFromFeed.
        long reqId = question.getExtendInfo() != null ? question.getExtendInfo().getReqId() : -1L;
        RouteRequest routeRequest = new RouteRequest.Builder()
                .url(String.format(Locale.getDefault(), "/moment/question/detail/%d", question.getId()))
                .addParameter("reqIdFromFeed", reqId)
                .requestCode(1993)
                .build();

        // Started from the parent fragment when this one is nested, otherwise from this fragment.
        return Router.getInstance().route(getHostFragment(), routeRequest);

        // endregion
    }

    public PostActionDialog createPostHelper() {
        // region 动态
        return new PostActionPresenter(this, pageId).createDialog(new PostActionPresenter.PostActionListener() {
            @Override
            public void onFollowed() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onImagesViewed(Post post) {
                // Posts flagged as local recommend experience are tagged "experience"; all others
                // pass an empty tag.
                String reserve = "";
                if (post.isLocalRecommendExperience()) {
                    reserve = "experience";
                }
                postActionHelper.handle(post, pageId, reserve);
            }

            @Override
            public void onPostOpened(Post post) {
                if (post.getShowType() == 1) {
                    FeedLogger.logPost("fb_banner_click", tabId, post);
                }

                StatisticsLogger.logEvent(30050012L, "type", "动态");
            }

            @Override
            public void onPostHidden(Post post) {
                adapter.replaceItem(post);
            }

            @Override
            public void onUserBlocked(long userId) {
                adapter.removeUserPosts(userId);
            }

            @Override
            public void onPostDeleted(Post post) {
                adapter.removePost(post);
            }
        }, binding.refreshContainer, true);
        // endregion
    }

    private void onTopicBannerClick(Topic topic) {
        // Only pinned topics are logged as banner clicks, but every click is reported to
        // TopicViewTracker.
        if (topic.getIsStickTop()) {
            FeedLogger.logTopic("fb_banner_click", tabId, topic);
        }
        TopicViewTracker.reportClick(topic, 1, pageId);
    }

    private void showTip(String tip) {
        new TipBar(binding.tipContainer).show(tip);
    }

    /**
     * The refresh indicator is stopped for every state except the two initial-loading states, so
     * it stays up until the first page settles.
     */
    private void onLoadStateChanged(LoadState loadState) {
        switch (loadState) {
            case INIT_LOADING_WITH_CACHE:
            case INIT_LOADING_WITHOUT_CACHE:
                break;
            default:
                binding.refreshContainer.finishRefresh();
                break;
        }
    }

    private void updateRefreshEnabled(Boolean visible) {
        // Stays enabled while a refresh is running even if the shared state says hidden, so hiding
        // never disables the container mid-refresh.
        boolean enabled = visible || binding.refreshContainer.isRefreshing();
        binding.refreshContainer.setEnabled(enabled);
    }

    public final void loadOnce() {
        if (dataRequested) {
            return;
        }
        viewModel.loadInitialPage();
        dataRequested = true;
    }

    /**
     * All three observers follow the view lifecycle, so a recreated view registers fresh ones
     * instead of stacking duplicates.
     */
    public final void observeViewModel() {
        viewModel.getTipLiveData().observe(getViewLifecycleOwner(), this::showTip);
        viewModel.getLoadState().observe(getViewLifecycleOwner(), this::onLoadStateChanged);

        // Observed with the view as owner, so this observer follows this view's lifecycle
        // rather than the activity's.
        sharedViewModel.getVisibleState().observe(getViewLifecycleOwner(), this::updateRefreshEnabled);
    }

    public final void initAdapter() {
        // The helper callbacks use the adapter field only when they run, after this assignment.
        // Next-page loading goes to viewModel::loadNextPage, and the adapter's refresh action
        // calls scrollToTopAndRefresh with a feed mode.
        adapter = createAdapter(
                tabId,
                viewModel::loadNextPage,
                createBannerHelper(),
                createPostHelper(),
                createLectureHelper(),
                createQuestionHelper(),
                this::scrollToTopAndRefresh,
                new TopicViewHolder.TopicClickHandler(topic -> {
                    onTopicBannerClick(topic);
                    return null;
                })
        );
    }

    /**
     * Overridable factory so a subclass can supply a different adapter with the same helpers.
     */
    public RecommendFeedAdapter createAdapter(int tabId, CommentLoaderParams.ItemProvider itemProvider, ActionSheetBuilder bannerHelper, PostActionDialog postActionDialog, LectureActions lectureHelper, BottomBarConfig bottomBarConfig, CommentAction<Integer, Boolean> action, TopicViewHolder.TopicClickHandler topicClickListener) {
        return new RecommendFeedAdapter(this, tabId, itemProvider, bannerHelper, postActionDialog, lectureHelper, bottomBarConfig, action, topicClickListener);
    }

    public RecommendViewModel createViewModel(int tabId) {
        return new RecommendViewModel(tabId);
    }

    public void onPostPublished(int resultCode, Intent data, boolean scrollToTop) {
        // Acts only on RESULT_OK with the new post stored as JSON under the Post class name;
        // anything else is ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Post post = JsonUtils.fromJson(
                data.getStringExtra(Post.class.getName()),
                Post.class);
        if (post == null) {
            return;
        }
        if (adapter != null) {
            // insertNewPost returns -1 when there is no list or no non-pinned item, and then
            // nothing is notified. For a list of two pinned items and then a normal one, it
            // returns 2, so item 2 is reported as inserted.
            int index = viewModel.insertNewPost(post);
            if (index >= 0) {
                adapter.notifyItemInserted(index);
            }
        }
        if (scrollToTop) {
            binding.recyclerView.scrollToPosition(0);
        }
        // The effect is shown whenever a post was parsed, even if it could not be inserted.
        EffectViewManager.getInstance().showEffect(post.getContent(), "编辑");
    }

    public boolean scrollToTopAndRefresh(int action) {
        if (viewModel != null) {
            // The mode is stored for the next first-page request; refresh() stores 2 here.
            viewModel.setFeedMode(action);
        }
        binding.recyclerView.scrollToPosition(0);
        // Re-enabled first so the reload can run even if the shared visible state had disabled the
        // container.
        binding.refreshContainer.setEnabled(true);
        viewTypeRegistry.refresh(true);
        return true;
    }

    public final void likeQuestion(final Question question, RecommendFeedAdapter adapter) {
        // Observers left by an earlier like are removed through getLikeLiveData(false) before one
        // bound to this question is registered on getLikeLiveData(true).
        likeViewModel.getLikeLiveData(false).removeObservers(getViewLifecycleOwner());
        likeViewModel.getLikeLiveData(true).observe(getViewLifecycleOwner(), result -> onLikeResult(question, adapter, result));

        long reqId = question.getExtendInfo() != null
                ? question.getExtendInfo().getReqId() : -1;
        // The current liked state is passed in so the view model can decide between liking and
        // unliking.
        likeViewModel.toggleLike(question.getIsLiked(), question.getId(), 5, reqId, pageId);
    }

    private void onLikeResult(Question input, RecommendFeedAdapter adapter, CallbackResult callbackResult) {
        // Status 2 shows the server message, or a default text when empty, and restores the item
        // through replaceItem. Status 1 flips the like locally. Both then remove the observers;
        // any other status leaves them registered.
        switch (callbackResult.getStatus()) {
            case 2:
                String errorMsg = callbackResult.getMessage();
                if (StringUtils.isEmpty(errorMsg)) {
                    errorMsg = "点赞失败";
                }
                ToastUtils.showShort(errorMsg);
                adapter.replaceItem(input);
                likeViewModel.getLikeLiveData(false).removeObservers(getViewLifecycleOwner());
                break;
            case 1:
                input.setIsLiked(!input.getIsLiked());
                // Runs after the flip, so an unliked question with 10 likes becomes liked with 11,
                // and a liked one with 11 drops back to 10.
                input.setLikeNum(input.getLikeNum() + (!input.getIsLiked() ? -1 : 1));
                likeViewModel.getLikeLiveData(false).removeObservers(getViewLifecycleOwner());
                break;
        }
    }

    public final void showDislikeDialog(final Question question, RecommendFeedAdapter adapter) {
        // Guests are sent to login instead of seeing the menu.
        if (AccountManager.getInstance().isGuest()) {
            LoginHelper.toLogin(getFbActivity(), false);
            return;
        }
        new ActionMenu().setCancelText(getString(R.string.cancel))
                .addItem("不想看到本条问答")
                .addItem("不想看到该用户的问答")
                .setOnItemClickListener((choice, item) -> onDislikeChoice(adapter, question, choice, item))
                .show(binding.refreshContainer);
    }

    public static void onDislikeChoice(RecommendFeedAdapter adapter, Question question, int choice, ActionMenu.ActionMenuItem item) {
        int source = 0;
        // Menu choice 0 maps to source 3, choice 1 to 5, and anything else to 2; the question is
        // removed whatever the choice.
        if (choice == 0) {
            source = 3;
        } else if (choice == 1) {
            source = 5;
        } else {
            source = 2;
        }
        adapter.removeQuestion(question);
        ViewTimeTracker.reportDislike(question, source);
    }

    public static void showCenterToast(String message) {
        // Uses the application context, so it does not depend on the fragment being attached.
        Toast toast = Toast.makeText(ApplicationHolder.getInstance().getContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public final Fragment getHostFragment() {
        Fragment parentFragment = getParentFragment();
        return parentFragment == null ? this : parentFragment;
    }
}
