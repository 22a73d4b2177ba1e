/*
 * Turns taps on an article row into logged events, page routes, and like, follow and dislike
 * requests. A helper is tied to one host, an activity or a fragment. dispatchRoute, getContext and
 * getContextActivity prefer the activity and fall back to the fragment, so routes, observers and
 * login screens all go through that host. buildActions wires the click handlers into an action
 * sheet. Like and follow create a fresh view model per tap, observe its result live data on the
 * host's lifecycle, and change the article in place only after a success status. Outcomes reach
 * the caller through ArticleActionListener.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.topic.Topic;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Locale;

/**
 * Holds a host and page data in public fields. Handlers read these fields when a tap happens, so
 * changing pageId or topic after buildActions affects later taps.
 */
public class ArticleActionHelper {
    /**
     * Host when built from an activity; when it is set, it wins over fragment in every host
     * lookup.
     */
    public FbActivity activity;
    /**
     * Host when built from a fragment; it is only consulted while activity is null.
     */
    public FbFragment fragment;
    /**
     * Page id sent to click logging, to the detail route and to the like request.
     */
    public String pageId;
    /**
     * Passed as the topic parameter of the detail route; it stays null until setTopic is called.
     */
    public Topic topic;

    /**
     * Leaves fragment null, so every host lookup uses this activity.
     */
    public ArticleActionHelper(FbActivity activity, String pageId) {
        this.activity = activity;
        this.pageId = pageId;
    }

    /**
     * Leaves activity null, so lookups go through this fragment and its getFbActivity.
     */
    public ArticleActionHelper(FbFragment fragment, String pageId) {
        this.fragment = fragment;
        this.pageId = pageId;
    }

    /** What a plain article list does on a like, a tap on a row and a tap on its source. */
    public CommentAction<Article, Boolean> likeAction;
    public CommentAction<Article, Boolean> clickAction;
    public CommentAction<Article, Boolean> sourceClickAction;

    /**
     * Sets the three action fields on a helper that has neither an activity nor a fragment. build
     * returns that same instance, so setter calls made after build still change the built helper.
     */
    public static class Builder {
        private final ArticleActionHelper helper = new ArticleActionHelper((FbActivity) null, null);

        public Builder setLikeAction(CommentAction<Article, Boolean> action) {
            helper.likeAction = action;
            return this;
        }

        public Builder setClickAction(CommentAction<Article, Boolean> action) {
            helper.clickAction = action;
            return this;
        }

        public Builder setSourceClickAction(CommentAction<Article, Boolean> action) {
            helper.sourceClickAction = action;
            return this;
        }

        public ArticleActionHelper build() {
            return helper;
        }
    }

    /**
     * Registers the like, follow, article and column handlers, and adds the dislike handler only
     * when canComplain is true. parentView is read only by the dislike handler, so callers passing
     * false may pass null for it. listener may be null, because each handler checks it before use.
     * The sheet is built for the activity when one is set, and for the fragment otherwise.
     */
    public ActionSheetBuilder buildActions(final ArticleActionListener listener,
                                           final View parentView,
                                           boolean canComplain) {
        ActionSheetBuilder.Builder builder = new ActionSheetBuilder.Builder();
        builder.onLike(article -> handleLikeClick(listener, article))
                .onFollow(article -> handleFollowClick(listener, article))
                .onArticleClick(article -> handleArticleClick(listener, article))
                .onColumnClick(article -> handleColumnClick(article));
        if (canComplain) {
            builder.onDislike(article -> handleDislikeClick(parentView, listener, article));
        }
        if (activity != null) {
            return builder.buildForActivity(activity);
        } else {
            return builder.buildForFragment(fragment);
        }
    }

    /**
     * Logs the event, starts the like toggle and returns null instead of a Boolean. The article
     * changes only later, in onLikeResult.
     */
    private Boolean handleLikeClick(ArticleActionListener listener,
                                    Article article) {
        StatisticsLogger.logEvent(30050010L);
        toggleLike(article, listener);
        return null;
    }

    /**
     * Routes to the column's article list. A source id of 42 gives
     * "/android/column/article_list/page?sourceId=42" with request code 2001, and the result of
     * dispatchRoute is returned.
     */
    private Boolean handleColumnClick(Article article) {
        StatisticsLogger.logEvent(30050008L);
        String params = String.format(Locale.CHINA, "/android/column/article_list/page?sourceId=%d",
                article.getSourceInfo().getId());
        RouteRequest request = new RouteRequest.Builder()
                .url(params)
                .requestCode(2001)
                .build();
        return dispatchRoute(request);
    }

    /**
     * Returns true even when toggleFollow turns a guest away and returns false, because its result
     * is not read here.
     */
    private Boolean handleFollowClick(ArticleActionListener listener, Article article) {
        StatisticsLogger.logEvent(30050005L);
        toggleFollow(article, listener);
        return true;
    }

    /**
     * Returns true once the menu has been requested; anonymous users get the login screen instead
     * of the menu.
     */
    private Boolean handleDislikeClick(View parentView, ArticleActionListener listener,
                                       Article article) {
        StatisticsLogger.logEvent(30050007L);
        showDislikeMenu(article, parentView, listener);
        return true;
    }


    /**
     * Logs the click with source "experience" for local recommend-experience articles and an empty
     * source otherwise, and sends the same source in the route. Article id 123 gives
     * "/moment/article/detail/123". listener.onLikeChanged is called after dispatch whether or not
     * the route opened, and the dispatch result is returned.
     */
    private Boolean handleArticleClick(ArticleActionListener listener,
                                       Article article) {
        StatisticsLogger.logEvent(30050012L, "type", "资讯文章");
        String source = "";
        if (article.isLocalRecommendExperience()) {
            source = "experience";
        }
        ArticleLogger.logArticleClick(article, 1, pageId, source);
        RouteRequest routeRequest = new RouteRequest.Builder()
                .url(String.format("/moment/article/detail/%s", article.getId()))
                .param("articleExtendInfo", article.getExtendInfo())
                .param("topic", topic)
                .param("pageId", pageId)
                .param("source", source)
                .requestCode(1991)
                .build();

        boolean dispatchResult = dispatchRoute(routeRequest);
        if (listener != null) {
            listener.onLikeChanged(article);
        }
        return dispatchResult;
    }


    /**
     * Anonymous users get the login screen and no menu. Otherwise a two-item menu is anchored to
     * view. The chosen index, 0 for the first item and 1 for the second, goes to
     * onDislikeItemSelected, and cancel goes to onDislikeCancel.
     */
    public final void showDislikeMenu(final Article article, View view,
                                      final ArticleActionListener listener) {
        if (AccountManager.getInstance().isAnonymous()) {
            LoginHelper.startLogin(getContextActivity(), false);
            return;
        }
        new ActionMenu()
                .setCancelText(getContextActivity().getString(R.string.cancel))
                .addItem("不看此动态")
                .addItem("减少这类内容")
                .setOnItemClickListener((i, iActionMenuItem) -> onDislikeItemSelected(listener, article,
                        i, iActionMenuItem))
                .setOnCancelClickListener(v -> onDislikeCancel(v)).show(view);
    }

    /**
     * Each call makes its own view model, so an earlier tap keeps its own observer until its
     * result arrives. The like flag is sent as it stands before the change; the flag and count
     * flip only in onLikeResult.
     */
    public final void toggleLike(Article article, ArticleActionListener listener) {
        ExploreActionViewModel exploreActionViewModel =
                new ExploreActionViewModel();
        LifecycleOwner context = getContext();

        // Clears this host's observers on getLikeLiveData(false) before observing
        // getLikeLiveData(true). onLikeResult removes them again from the false variant.
        exploreActionViewModel.getLikeLiveData(false).removeObservers(context);
        exploreActionViewModel.getLikeLiveData(true).observe(context, resource -> onLikeResult(
                article, exploreActionViewModel, listener, resource));

        // Falls back to -1 when the article carries no extend info.
        long reqId = article.getExtendInfo() != null ? article.getExtendInfo().getReqId() : -1L;
        exploreActionViewModel.toggleLike(article.isLike(),
                article.getId(), 1, reqId, pageId);
    }

    private void onLikeResult(Article article,
                              ExploreActionViewModel exploreActionViewModel,
                              ArticleActionListener listener, CallbackResult resource) {
        // Status 1 flips the like flag and then moves the count by the new state, so unliked with
        // 10 likes becomes liked with 11. Status 2 shows the server message, or fixed fallback
        // text when the message is empty, and reports onActionFailed. Both cases remove the host's
        // observers. Any other status leaves the observer waiting for a later value.
        switch (resource.getStatus()) {
            case 1: {
                article.setLike(!article.isLike());
                article.setLikeNum(article.getLikeNum()
                        + (article.isLike() ? 1 : -1));
                exploreActionViewModel.getLikeLiveData(false).removeObservers(getContext());
                break;
            }
            case 2:
                String message = resource.getMessage();
                ToastUtils.showShort(StringUtils.isEmpty(message) ? "点赞失败" : message);
                if (listener != null) {
                    listener.onActionFailed(article);
                }
                exploreActionViewModel.getLikeLiveData(false).removeObservers(getContext());
                break;
        }
    }

    @SensorsDataInstrumented
    public static void onDislikeCancel(View v) {
        StatisticsLogger.logEvent(30040112L, "state", "取消");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Index 0 records reason type 3. Any other index records type 4 and first shows a centered
     * toast. The listener, if there is one, is told before the reason is logged. iActionMenuItem
     * is not read.
     */
    public static void onDislikeItemSelected(ArticleActionListener listener,
                                             Article article, int index, ActionMenu.ActionMenuItem iActionMenuItem) {
        int type;
        if (index == 0) {
            type = 3;
        } else {
            type = 4;
            showToast("将为您减少此类内容推荐");
        }
        if (listener != null) {
            listener.onDislikeSelected(article);
        }
        ArticleLogger.logArticleReason(article, type);
    }

    /**
     * Uses an application-wide context rather than a host, so it can run from the static menu
     * callback.
     */
    public static void showToast(String message) {
        Toast toast = Toast.makeText(com.vallenix.android.common.TinkerManager.getInstance().getContext(),
                message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Activities go through Router.open and fragments through Router.route; the boolean from
     * either one is returned unchanged.
     */
    public final boolean dispatchRoute(RouteRequest request) {
        if (activity != null) {
            return Router.getInstance().open(activity, request);
        } else {
            return Router.getInstance().route(fragment, request);
        }
    }

    /**
     * Lifecycle owner for the live-data observers, which ties each observer to the host's
     * lifecycle.
     */
    public final LifecycleOwner getContext() {
        if (activity != null) {
            return activity;
        } else {
            return fragment;
        }
    }

    /**
     * Activity used for string resources and login screens; for a fragment host it is the
     * fragment's getFbActivity.
     */
    public final FbActivity getContextActivity() {
        if (activity != null) {
            return activity;
        } else {
            return fragment.getFbActivity();
        }
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    //===========================================================
    // follow
    //===========================================================
    private void onFollowResult(Article article, ArticleActionListener listener,
                                FollowViewModel articleFollowViewModel,
                                CallbackResult resource) {
        // Status 1 flips the source's interest flag and moves interestNum by the new state, so not
        // following with 5 followers becomes following with 6; it then calls onFollowChanged.
        // Status 2 picks the failure toast by the interest flag, which has not changed at that
        // point. Both cases remove the host's observers.
        switch (resource.getStatus()) {
            case 1: {
                article.getSourceInfo().setInterest(!article.getSourceInfo().isInterest());
                article.getSourceInfo().setInterestNum(article.getSourceInfo().getInterestNum()
                        + (article.getSourceInfo().isInterest() ? 1 : -1));
                if (listener != null) {
                    listener.onFollowChanged();
                }
                articleFollowViewModel.getFollowLiveData(false).removeObservers(getContext());
                break;
            }
            case 2:
                ToastUtils.showShort(article.getSourceInfo().isInterest() ? "取消关注失败" : "关注失败");
                articleFollowViewModel.getFollowLiveData(false).removeObservers(getContext());
                break;
        }
    }

    /**
     * Guests get onActionFailed and the login screen, and false is returned with no request sent.
     * For other users, the source id and its current interest flag go to changeFollow, and true is
     * returned before any result arrives. The flip itself happens in onFollowResult.
     */
    public final boolean toggleFollow(Article article, ArticleActionListener listener) {
        if (LoginHelper.getInstance().isGuest()) {
            if (listener != null) {
                listener.onActionFailed(article);
            }
            LoginHelper.showLogin(getContextActivity());
            return false;
        }
        FollowViewModel articleFollowViewModel =
                new FollowViewModel();
        articleFollowViewModel.getFollowLiveData(false).removeObservers(getContext());
        articleFollowViewModel.getFollowLiveData(true).observe(getContext(),
                resource -> onFollowResult(article, listener, articleFollowViewModel, resource));
        articleFollowViewModel.changeFollow(article.getSourceInfo().getId(),
                article.getSourceInfo().isInterest());
        return true;
    }

    /**
     * Callbacks into whoever owns the article; every call site checks for a null listener first.
     */
    public interface ArticleActionListener {
        void onDislikeSelected(Article article);

        void onFollowChanged();

        void onLikeChanged(Article article);

        void onActionFailed(Article article);
    }
}
