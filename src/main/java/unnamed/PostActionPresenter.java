/*
 * Turns taps on a post card dialog into actions: liking, following, opening the author's homepage,
 * viewing images, forwarding, opening the detail page, logging link clicks, and a More menu for
 * hiding, blocking, reporting or deleting. It runs inside either an activity or a fragment. Every
 * route, lifecycle owner and host lookup uses the activity when it is set and the fragment
 * otherwise. Like and follow requests go through the shared likeHelper and followHelper, whose
 * LiveData results are observed on the host's lifecycle and then reported to the optional
 * PostActionListener. The page id and the current topic are attached to statistics and route
 * parameters.
 */
package unnamed;


import com.vallenix.android.moment.R;
import androidx.lifecycle.LifecycleOwner;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.UserInfo;
import com.vallenix.android.common.TinkerManager;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.moment.post.LinkStatisticInfo;
import com.vallenix.android.moment.post.homepage.blacklist.BlockTypeDialog;
import com.vallenix.android.moment.post.homepage.blacklist.BlockTypeInfo;
import com.vallenix.android.moment.topic.Topic;
import com.vallenix.android.pickimage.Image;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class PostActionPresenter {
    /**
     * Passed to the statistics calls, the like request, the delete view model and the detail
     * route.
     */
    public final String pageId;
    /**
     * Each constructor sets only one of fragment and activity, and the host helpers below test
     * activity first.
     */
    public FbFragment fragment;
    public FbActivity activity;
    /**
     * There is one instance per presenter, so every like from the dialogs it creates goes through
     * the same LiveData.
     */
    public final ExploreActionViewModel likeHelper = new ExploreActionViewModel();
    public final FollowHelper followHelper = new FollowHelper();
    /**
     * Null until setTopic is called; it is sent as the topic parameter of the forward and detail
     * routes.
     */
    public Topic topic;

    /**
     * Every call site checks the listener for null, so passing none only drops these
     * notifications.
     */
    public interface PostActionListener {
        void onPostOpened(Post post);

        void onFollowed();

        void onPostDeleted(Post post);

        void onPostHidden(Post post);

        void onUserBlocked(long userId);

        void onImagesViewed(Post post);
    }

    public PostActionPresenter(FbActivity activity, String pageId) {
        this.activity = activity;
        this.pageId = pageId;
    }

    public PostActionPresenter(FbFragment fragment, String pageId) {
        this.fragment = fragment;
        this.pageId = pageId;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    private Boolean likeClick(PostActionListener listener, Post post) {
        StatisticsLogger.logEvent(30050011L);
        toggleLike(post, listener);
        return true;
    }

    private Boolean openHomepage(Long userId) {
        StatisticsLogger.logEvent(30050008L);
        // Returns whatever the router reports, so a failed route makes the click handler return
        // false.
        return startRoute(new RouteRequest.Builder()
                .path("/moment/home/" + userId)
                .requestCode(2002)
                .build()
        );
    }

    private Boolean imageClick(PostActionListener listener, Post post, Integer initIndex) throws Exception {
        return viewImages(post, initIndex, listener);
    }

    private Boolean followClick(PostActionListener listener, Post post) {
        StatisticsLogger.logEvent(30050006L);
        toggleFollow(post, listener);
        return true;
    }

    private Boolean forwardPost(Post post) {
        StatisticsLogger.logEvent(30040113L);
        PostStatistics.logForward(post, pageId);
        return startRoute(new RouteRequest.Builder()
                .path("/moment/post/forward")
                .requestCode(1970)
                .param("post", post)
                .param("topic", topic)
                .build()
        );
    }

    private Boolean openPostDetail(PostActionListener listener, Post post) {
        // Posts flagged as local recommendation experience get the source experience and all
        // others an empty source; link clicks and image views use the same rule.
        String source = post.isLocalRecommendExperience() ? "experience" : "";
        PostStatistics.logPostClick(post, 1, pageId, source);
        // The listener hears of the open before the route is started.
        if (listener != null) {
            listener.onPostOpened(post);
        }
        return startRoute(new RouteRequest.Builder()
                .path(String.format(Locale.getDefault(), "/moment/post/detail/%d", post.getId()))
                .param("postExtendInfo", post.getExtendInfo())
                .param("topic", topic)
                .param("pageId", pageId)
                .param("source", source)
                .requestCode(1992)
                .build()
        );
    }

    private void reportLinkClick(Post post, LinkStatisticInfo linkStatisticInfo) {
        String source = post.isLocalRecommendExperience() ? "experience" : "";
        PostStatistics.logLinkClick(post, linkStatisticInfo, pageId, source);
    }

    private Boolean onMoreClick(View v, PostActionListener listener, Post post) {
        StatisticsLogger.logEvent(30050007L);
        showMoreMenu(post, v, listener);
        return true;
    }

    /**
     * Each builder callback captures this listener and View. The View is the anchor for the More
     * menu, not the tapped view. Without isShowMoreButton no More handler is set.
     */
    public PostActionDialog createDialog(final PostActionListener listener, final View v, boolean isShowMoreButton) {
        PostActionDialog.Builder builder = new PostActionDialog.Builder()
                .onLike(post -> likeClick(listener, post))
                .onUserClick(userId -> openHomepage(userId))
                .onImageClick((post, index) -> imageClick(listener, post, index))
                .onFollow(post -> followClick(listener, post))
                .onForward(post -> forwardPost(post))
                .onPostClick(post -> openPostDetail(listener, post))
                .onLinkClick((post, statisticInfo) -> reportLinkClick(post, statisticInfo));
        if (isShowMoreButton) {
            builder.onMore(post -> onMoreClick(v, listener, post));
        }
        if (activity != null) {
            return builder.build(activity);
        } else {
            return builder.buildForFragment(fragment);
        }
    }

    public final void recordState(String state) {
        StatisticsLogger.logEvent(30040112L, "state", state);
    }

    public final FbActivity getHostActivity() {
        // With a fragment host, the activity is fetched from the fragment at call time.
        return activity != null ? activity : fragment.getFbActivity();
    }

    public final LifecycleOwner getLifecycleOwner() {
        return activity != null ? activity : fragment;
    }

    public final boolean startRoute(RouteRequest request) {
        if (activity != null) {
            return Router.getInstance().open(activity, request);
        } else {
            return Router.getInstance().route(fragment, request);
        }
    }

    /**
     * Observers on getLikeLiveData(false) are removed before a new observer for this post is
     * attached to getLikeLiveData(true). The request carries the post's current liked state, and
     * reqId falls back to -1 when the post has no extend info.
     */
    public final void toggleLike(Post post, PostActionListener listener) {
        likeHelper.getLikeLiveData(false).removeObservers(getLifecycleOwner());
        likeHelper.getLikeLiveData(true).observe(getLifecycleOwner(), resource -> onLikeResult(post, listener, resource));
        long reqId = post.getExtendInfo() != null ? post.getExtendInfo().getReqId() : -1;
        likeHelper.toggleLike(post.getLiked(), post.getId(), 3, reqId, pageId);
    }

    public final boolean toggleFollow(Post post, PostActionListener listener) {
        // Logged-out users get no request: the listener is told to hide the post, the login screen
        // opens and false is returned.
        if (LoginHelper.getInstance().needLogin()) {
            if (listener != null) {
                listener.onPostHidden(post);
            }
            LoginHelper.toLogin(getHostActivity(), false);
            return false;
        }
        followHelper.toggleFollow(getLifecycleOwner(), post.getUserRelation(), aBoolean -> onFollowResult(listener, post, aBoolean));
        // Checked right after the request is issued, the event is logged only when a relation
        // exists and is not yet a follow.
        if (post.getUserRelation() != null && !post.getUserRelation().isFollow()) {
            StatisticsLogger.logEvent(30040114L);
        }
        return true;
    }

    /**
     * Only states 1 and 2 are handled, and both remove the observers afterwards; any other state
     * leaves the observer in place.
     */
    private void onLikeResult(Post post, PostActionListener listener, CallbackResult result) {
        // 1: 成功, 2: 失败
        switch (result.getState()) {
            case 2:
                String msg = result.getMessage();
                // Falls back to a fixed failure text when the server message is empty.
                ToastUtils.showShort(StringUtils.isEmpty(msg) ? "点赞失败" : msg);
                if (listener != null) {
                    listener.onPostHidden(post);
                }
                likeHelper.getLikeLiveData(false).removeObservers(getLifecycleOwner());
                break;
            case 1:
                // The liked flag is flipped first and the count is then adjusted from the new
                // value. Liked false with likeNum 10 becomes liked true with 11, and liked true
                // with 11 becomes false with 10.
                post.setLiked(!post.getLiked());
                post.setLikeNum(post.getLikeNum() + (post.getLiked() ? 1 : -1));
                likeHelper.getLikeLiveData(false).removeObservers(getLifecycleOwner());
                break;
        }
    }

    /**
     * Always returns true; a true result calls onFollowed and a false result calls onPostHidden.
     */
    public static Boolean onFollowResult(PostActionListener listener, Post post, Boolean aBoolean) {
        if (listener != null) {
            if (aBoolean) {
                listener.onFollowed();
            } else {
                listener.onPostHidden(post);
            }
        }
        return true;
    }

    @NonNull
    public final Boolean viewImages(Post post, Integer integer, PostActionListener listener) {
        String source = post.isLocalRecommendExperience() ? "experience" : "";
        PostStatistics.logPostClick(post, 2, pageId, source);
        final List<Image> images = new LinkedList<>();
        // Builds one Image per picture in post order from its large URL, so initIndex points at
        // the same position in the viewer.
        for (Post.PicRet ret : post.getPics()) {
            Image image = new Image();
            image.setPath(ret.getLargeUrl());
            images.add(image);
        }
        RouteRequest request = new RouteRequest.Builder()
                .path("/moment/images/view")
                .param("initIndex", integer).param("images", images)
                .param("action", "save")
                .requestCode(1902)
                .build();
        // The listener is notified before the route is started, whether or not routing succeeds.
        if (listener != null) {
            listener.onImagesViewed(post);
        }
        return startRoute(request);
    }

    public final void showMoreMenu(Post post, View v, final PostActionListener listener) {
        // Tourists are sent to login and see no menu.
        if (AccountManager.getInstance().isTourist()) {
            LoginHelper.toLogin(getHostActivity(), false);
            return;
        }
        UserInfo userInfo = post.getUserInfo();
        boolean isMe = AccountManager.getInstance().getUserId() == userInfo.getUserId();
        boolean isVoiceUser = (userInfo.getUserRole() == 2 || userInfo.getUserRole() == 3);
        ActionMenu actionMenu = new ActionMenu();
        actionMenu.setCancelText(getHostActivity().getString(R.string.cancel));
        // The post's author sees only item 4. For other authors item 0 is always added, and items
        // 1 to 3 only when the author's role is neither 2 nor 3.
        if (isMe) {
            actionMenu.addItem("删除", 4);
        } else {
            actionMenu.addItem("不看此动态", 0);
            if (!isVoiceUser) {
                actionMenu.addItem("不看此人", 1);
                actionMenu.addItem("举报垃圾内容", 2);
                actionMenu.addItem("拉黑该用户", 3);
            }
        }
        actionMenu.setOnItemClickListener((position, item) -> onMoreMenuSelected(listener, post, userInfo, position, item))
                .setOnCancelClickListener(this::onCancelClick)
                .show(v);
    }

    /**
     * Records the cancel state, then passes the view to the analytics auto-tracking helper.
     */
    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        recordState("取消");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onMoreMenuSelected(PostActionListener listener, Post post, UserInfo userInfo,
                                    int position, ActionMenu.ActionMenuItem item) {
        // A fresh delete view model is made for each selection, and its observer is attached
        // before the branches, so it is already in place when action 4 calls deletePost.
        PostDeleteViewModel model = new PostDeleteViewModel(pageId);
        model.getDeleteLiveData(false).observe(getLifecycleOwner(), callbackResult -> onDeleteResult(listener,
                callbackResult));
        // 菜单项: 0 不看此动态, 1 不看此人, 2 举报, 3 拉黑, 4 删除
        if (item.actionId == 0) {
            recordState("不想看到本条动态");
            // Hiding a single post is local: the listener removes it and no delete request is
            // sent.
            if (listener != null) {
                listener.onPostDeleted(post);
            }
            PostStatistics.logUninterested(post, 3);
        } else if (item.actionId == 1) {
            recordState("不想看到该用户的动态");
            showToast("将不再为您推荐该用户动态");
            if (listener != null) {
                listener.onUserBlocked(userInfo.getUserId());
            }
            PostStatistics.logUninterested(post, 5);
        } else if (item.actionId == 2) {
            recordState("举报");
            // The report id joins the current user id and the post id, so user 42 and post 7 give
            // 42_7.
            String bizId = AccountManager.getInstance().getUserId() + "_" + post.getId();
            startRoute(new RouteRequest.Builder().path("/complain/5")
                    .param("bizId", bizId)
                    .param("postId", post.getId())
                    .requestCode(6001)
                    .build());
        } else if (item.actionId == 3) {
            BlockTypeDialog blockTypeDialog = new BlockTypeDialog(this.getHostActivity(), post.getUserInfo().getUserId(), post.getUserInfo().getDisplayName(), false);
            blockTypeDialog.setOnBlockListener(blockTypeInfos -> onBlockTypesSelected(listener, userInfo, blockTypeInfos));
            blockTypeDialog.show();
        } else if (item.actionId == 4) {
            model.deletePost(post);
        }
    }

    /**
     * A progress dialog shown on state 0 is dismissed on state 1 or 2; any other state is ignored.
     */
    private void onDeleteResult(PostActionListener listener, CallbackResult result) {
        // 0: 处理中, 1: 成功, 2: 失败
        switch (result.getState()) {
            case 0:
                getHostActivity().getDialogManager().showProgress(getHostActivity(), "正在删除");
                break;
            case 2:
                getHostActivity().getDialogManager().dismiss();
                ToastUtils.showShort(result.getMessage());
                break;
            case 1:
                getHostActivity().getDialogManager().dismiss();
                if (listener != null) {
                    // The deleted post is read from the result data, not from the post the menu
                    // was opened for.
                    listener.onPostDeleted((Post) result.getData());
                }
                break;
        }
    }

    public static void onBlockTypesSelected(PostActionListener listener, UserInfo userInfo, List blockTypeInfos) {
        if (listener != null) {
            // Only a selection containing BLOCK_POSTS reaches the listener; the event below is
            // logged for every selection, even with no listener.
            if (blockTypeInfos.contains(BlockTypeInfo.Types.BLOCK_POSTS)) {
                listener.onUserBlocked(userInfo.getUserId());
            }
        }
        StatisticsLogger.logEvent(30080015L);
    }

    public static void showToast(String content) {
        // The toast is centred with no offset and uses the context returned by TinkerManager.
        Toast toast = Toast.makeText(TinkerManager.getInstance().getContext(), content, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
