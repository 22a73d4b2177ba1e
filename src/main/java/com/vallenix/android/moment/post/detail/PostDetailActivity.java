/*
 * Shows one post with its paged comments and a bottom action bar. onCreate calls loadPost, whose
 * PostLoader fetches the post and then its author relation on an IO thread and publishes the
 * outcome through LiveData. onPostLoadResult then builds the post view, the comment list and the
 * action bar. Like, favorite, follow and delete requests all follow one pattern: drop earlier
 * observers from a view-model LiveData, observe the instance returned with true, fire the request,
 * and detach once a state 1 or 2 result arrives. finish() returns the post's final like, favorite
 * and comment counts to the caller.
 */
package com.vallenix.android.moment.post.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.bean.ExtendInfo;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.PostContentFrag;
import com.vallenix.android.business.moment.bean.UserRelation;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.module.share.utils.ShareHelper;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.article.ArticleHelper;
import com.vallenix.android.moment.article.scrollweb.ArticleWebView;
import com.vallenix.android.moment.comment.CommentActionsView;
import com.vallenix.android.moment.comment.CommentParam;
import com.vallenix.android.moment.comment.CommentViewHolder;
import com.vallenix.android.moment.comment.data.Comment;
import com.vallenix.android.moment.effect.EffectViewManager;
import com.vallenix.android.moment.home.feed.data.Attribute;
import com.vallenix.android.moment.home.feed.signin.FloatTaskView;
import com.vallenix.android.moment.likedusers.LikedUsersView;
import com.vallenix.android.moment.post.LinkStatisticInfo;
import com.vallenix.android.moment.topic.Topic;
import com.vallenix.android.network.api2.data.ListResponse;
import com.vallenix.android.network.form.BaseForm;
import com.vallenix.android.paging.PagingHelper;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import unnamed.AccountManager;
import unnamed.ActivityUtils;
import unnamed.ApiPaths;
import unnamed.ApiRequester;
import io.reactivex.schedulers.Schedulers;
import unnamed.BaseViewModel;
import unnamed.BlockDraft;
import unnamed.MessageBuckets;
import unnamed.CallbackResult;
import unnamed.CommentAction;
import unnamed.CommentActionPresenter;
import unnamed.CommentAdapter;
import unnamed.CommentDraftManager;
import unnamed.CommentEditorLauncher;
import unnamed.CommentListData;
import unnamed.CommentLoaderParams;
import unnamed.ContentFragParser;
import unnamed.ExploreActionViewModel;
import unnamed.FollowHelper;
import unnamed.LiveDataObserver;
import unnamed.LoginHelper;
import androidx.lifecycle.Observer;
import unnamed.ObservableValue;
import unnamed.PostActionDialog;
import unnamed.PostStatistics;
import unnamed.RouteRequest;
import unnamed.Router;
import io.reactivex.Observable;
import com.blankj.utilcode.util.ScreenUtils;
import unnamed.ShareCallback;
import unnamed.ShareContent;
import unnamed.ShareDialog;
import unnamed.StatisticsLogger;
import unnamed.StringUtils;
import unnamed.UrlHelper;

/**
 * Two route patterns map here, one with a postId path segment and one without it.
 */
@Route({"/{device}/post/detail", "/{device}/post/detail/{postId}"})
public class PostDetailActivity extends BaseActivity {
    // Only this request code is handled in onActivityResult; every other code, including the
    // comment detail one, falls through to super.
    private static final int REQUEST_CODE_EDITOR = 1995;
    // Passed as the request code when the comment detail route is opened from a reply count click.
    static final int REQUEST_CODE_COMMENT_DETAIL = 1994;

    @BindView(R.id.post_container)
    public ViewGroup postContainer;
    @BindView(R.id.list_view)
    public RecyclerView recyclerView;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appbarLayout;
    @BindView(R.id.comment_container)
    public View commentContainer;
    @BindView(R.id.comment_actions_view)
    public CommentActionsView commentActionsView;
    @BindView(R.id.pull_refresh_container)
    public PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.float_sign_in_task)
    public FloatTaskView floatSignInTask;

    // Caller-supplied extend info, copied onto the loaded post and replacing the server's copy.
    // Its reqId is forwarded to like, favorite, delete and comment requests, and -1 is used when
    // it is absent.
    @RequestParam
    private ExtendInfo postExtendInfo;
    // Filled either from the path segment or from a request parameter named id.
    @PathVariable
    @RequestParam(alternate = "id")
    private long postId;
    // When positive, the list is scrolled to the top once after the first layout. It is also
    // handed to CommentListData and the adapter.
    @RequestParam
    private long commentId;
    // Statistics receive this value only when it equals "experience"; any other value, including
    // null, is sent as an empty string.
    @RequestParam
    private String source;
    // Null or empty values are replaced in getPageIdOrDefault. The raw value also decides whether
    // the sign-in float can appear.
    @RequestParam
    private String pageId;
    // Its id is passed to the editor, with 0 when the topic is null, and the whole object goes to
    // the comment detail route.
    @RequestParam
    private Topic topic;

    public View postView;

    // Stays null until the load callback delivers state 1, so finish() and onStop can run while it
    // is still null.
    public Post post;
    // The comment currently being replied to. Null means a new comment targets the post itself,
    // and onActivityResult uses this to choose between adding a top-level comment and adding a
    // reply.
    public Comment replyTarget;
    public CommentAdapter commentAdapter;
    public PagingHelper<BaseData, Long, RecyclerView.ViewHolder> pagingHelper = new PagingHelper<>();
    public ExploreActionViewModel actionData = new ExploreActionViewModel();
    public CommentListData commentList;
    public CommentActionPresenter commentFollowHelper;
    public FollowHelper userRelationHelper = new FollowHelper();
    // Set in onStart and subtracted in onStop, so each visible period is logged as its own stay
    // duration.
    public long startTime;
    // Comment id sent back by the editor with result code 10001. It selects which saved draft is
    // shown in the input.
    public long targetCommentId;

    public PostActionDialog actionHelper;

    // Keeps the comment-scroll layout listener from scrolling more than once.
    public boolean scrolledToComment = false;
    // Forwarded unchanged to the comment editor and to the comment detail route.
    public boolean addForward = false;

    // Holds the text-selection action mode whose menu was cleared. Reset when that mode finishes.
    public ActionMode actionMode = null;

    // 是否测量过动态区域
    public boolean measured;
    // AppBarLayout 偏移距离
    public int appBarOffset;
    // 动态区域高度
    public int postContainerHeight;

    // Tapping the comment count collapses the header and shows the list from its first row; the
    // analytics click is recorded afterwards.
    @SensorsDataInstrumented
    private void onCommentClicked(View view) {
        collapseAndScrollToTop();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onFavorClicked(final Post post, final CommentActionsView view, View sensorView) {
        actionData.getFavoriteLiveData(false).removeObservers(this);
        actionData.getFavoriteLiveData(true).observe(this, result -> onFavorResult(post, view, result));
        long reqId = post.getExtendInfo() != null ? post.getExtendInfo().getReqId() : -1;
        actionData.toggleFavorite(post.getFavored(), post.getId(), 3, reqId, getPageIdOrDefault());
        SensorsDataAutoTrackHelper.trackViewOnClick(sensorView);
    }

    private void trackLinkClick(Post post, LinkStatisticInfo info) {
        // Only an "experience" source is forwarded, matching the rule used for stay logging.
        String source = StringUtils.isEqual(this.source, "experience") ? this.source : "";
        PostStatistics.logLinkClick(post, info, getPageIdOrDefault(), source);
    }

    @SensorsDataInstrumented
    private void onLoginRequiredForFavor(View view) {
        // Anonymous users who tap favorite are sent to login without a favorite request being
        // made.
        LoginHelper.toLogin(getActivity(), false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onShareClicked(final Post post, View view) {
        // The share event is logged before the dialog opens, whether or not the share later
        // completes.
        StatisticsLogger.logEvent(30020021L, "type", "动态");
        sharePost(post);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLikeClicked(final Post post, View view) {
        requestLikePost(post);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLoginRequired(View view) {
        LoginHelper.toLogin(getActivity(), false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Opens the editor aimed at the given comment, or at the post when the comment is null.
    // Anonymous accounts are sent to login instead.
    private void onReplyClicked(Post post, Comment comment) {
        if (AccountManager.getInstance().isAnonymous()) {
            LoginHelper.toLogin(getActivity(), false);
        } else {
            openCommentEditor(post, comment);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the load starts here; every view is bound later, once the post arrives.
        StatisticsLogger.logEvent(30040106L);
        loadPost();
    }

    @Override
    public int getLayoutId() {
        return R.layout.moment_post_detail_activity;
    }

    @Override
    public String getPageName() {
        return "feeds.detail";
    }

    // State 0 is ignored. State 1 casts the data to Post, overlays the caller's extend info and
    // builds the page. State 2 shows the server message or a generic network error and closes the
    // page; because post is still null, finish() sets no result.
    private void onPostLoadResult(CallbackResult result) {
        switch (result.getState()) {
            case 0:
                break;
            case 1:
                post = (Post) result.getData();
                if (postExtendInfo != null) {
                    post.setExtendInfo(postExtendInfo);
                }
                onPostLoaded(post);
                break;
            case 2:
                String error = result.getMessage();
                if (!StringUtils.isEmpty(error)) {
                    ToastUtils.showShort(error);
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.network_error));
                }
                finish();
                break;
        }
    }

    public final void onPostLoaded(final Post post) {
        // The presenter and the comment list data are created before loadComments and
        // bindPostContent, because both read commentList.
        commentFollowHelper = new CommentActionPresenter(getPageIdOrDefault());
        commentList = new CommentListData(post, post.getId(), 3, commentId);
        loadComments(post, commentList);
        bindPostContent(post, commentList);
        resetPullToRefresh();

        // The listener fires on every layout pass. The scroll is posted instead of running inside
        // the callback, and the flag plus the listener removal keep it to a single run.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private void scrollToComment() {
                collapseAndScrollToTop();
                scrolledToComment = true;
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            @Override
            public void onGlobalLayout() {
                if (commentId > 0 && !scrolledToComment) {
                    recyclerView.post(() -> scrollToComment());
                }
            }
        });

        // verticalOffset is zero or negative as the bar collapses, so abs gives the distance
        // scrolled. The stored height keeps the largest value seen, so it rises as web content
        // grows but never shrinks.
        appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            appBarOffset = Math.abs(verticalOffset);
            if (measured) {
                postContainerHeight = Math.max(postContainerHeight, postContainer.getHeight());
                showSignInTask(post, appBarOffset, postContainerHeight);
            }
        });
    }

    /**
     * 浏览流程页面展示签到任务浮标
     */
    public final void showSignInTask(final Post post, int appbarOffset, int postContainerHeight) {
        // Only the experience flow page shows the float, and it stays hidden once the user has
        // closed it.
        if (!StringUtils.isEqual("vallenix.feeds.experience", pageId)) {
            return;
        }
        if (floatSignInTask.isClosed()) {
            return;
        }
        if (post.getExperienceTaskStatus() != 0) {
            return;
        }
        // Example: with a 3000 px post area and a 2000 px screen, the float appears only after
        // more than 1000 px of collapse.
        if (appbarOffset <= postContainerHeight - ScreenUtils.getScreenHeight()) {
            // 下滑已不超出1个屏幕
            return;
        }
        if (postContainerHeight <= 0) {
            // 动态区域未初始化
            return;
        }
        floatSignInTask.setVisibility(View.VISIBLE);
        floatSignInTask.bringToFront();
        // Visibility is re-applied on every offset change, but start runs once.
        if (!floatSignInTask.isStarted()) {
            floatSignInTask.start(this, 2);
        }
    }

    public final void bindPostContent(final Post post, final CommentListData listData) {
        // Clearing the container first lets a second bind replace the post view instead of
        // stacking views.
        postContainer.removeAllViews();
        postView = createPostView(post, () -> refreshPostActions(post, listData));
        postContainer.addView(postView);
        // The 2000 ms delay gives web content time to size before the first height is read. The
        // offset listener keeps refining the height afterwards.
        postContainer.postDelayed(() -> onPostMeasured(post), 2000L);
    }

    public final View createPostView(Post post, Runnable onLoaded) {
        // Content type 6 loads in a web-based rich view, and onLoaded runs only when that content
        // settles, so the action bar stays unbound until then. Other types bind synchronously and
        // run onLoaded immediately.
        if (post.getContentType() == 6) {
            PostDetailRichView richView = new PostDetailRichView(this);
            richView.loadPost(post, UrlHelper.buildUrl(post.getContentUrl()), new ArticleWebView.Callback() {
                @Override
                public void onSetup(WebView webView) {
                    ArticleHelper.addPhotoJsInterface(PostDetailActivity.this, webView, 1902);
                }

                @Override
                public void onContentSettled() {
                    onLoaded.run();
                }

                @Override
                public void onPageStarted() {}

                @Override
                public void onHeightAdjusted() {}
            }, false, pageId);
            return richView;
        }
        PostDetailCommonView commonView = createCommonView(this);
        commonView.bindPost(post, getPostActionHelper());
        onLoaded.run();
        return commonView;
    }

    // 动态区域测量完毕
    private void onPostMeasured(final Post post) {
        // The first height reading sets measured, which lets later offset changes also evaluate
        // the float.
        postContainerHeight = postContainer.getHeight();
        measured = true;
        showSignInTask(post, appBarOffset, postContainerHeight);
    }

    // Refreshes the comment data and binds every button of the bottom bar. Nothing happens when
    // the post is null.
    private void refreshPostActions(Post post, CommentListData listData) {
        if (post != null) {
            listData.refresh();
            updateAllActions(commentActionsView, post);
        }
    }

    public final void resetPullToRefresh() {
        // Both the container and its pull gesture are disabled, so the detail page has no
        // pull-to-refresh.
        ptrFrameLayout.setEnabled(false);
        ptrFrameLayout.setPullToRefresh(false);
    }

    public final void loadComments(final Post post, CommentListData listData) {
        // The paging helper is attached to the container before init wires the list data and the
        // adapter together.
        pagingHelper.attachTo(commentContainer);
        listData.getBucketLiveData().observe(this, this::onCommentListUpdated);

        commentAdapter = createCommentAdapter(listData::provide, createCommentListener(post), commentId, getPageIdOrDefault());
        // The adapter's like action runs the same post-like toggle as the bottom bar.
        commentAdapter.setLikeAction(() -> refreshLikeState(post));
        pagingHelper.init(this, listData, commentAdapter, false);
    }

    private void refreshLikeState(final Post post) {
        requestLikePost(post);
    }

    private void onCommentListUpdated(MessageBuckets event) {
        // Any bucket update refreshes only adapter row 0, the same row refreshed when the post's
        // liked users change.
        commentAdapter.notifyItemChanged(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        String source = StringUtils.isEqual(this.source, "experience") ? this.source : "";
        // Logs the visible duration since the matching onStart, with the post as loaded so far.
        PostStatistics.logStay(post, System.currentTimeMillis() - startTime, 1, getPageIdOrDefault(), source);
    }

    public final void loadPost() {
        // A new loader is built on every call, so its cached post is always empty and the request
        // always goes to the network.
        new PostLoader(postId).getPostLiveData().observe(this, this::onPostLoadResult);
    }

    // Fetches the post, then its author relation, and reports through one observable value. The
    // post is kept in a field so a reused loader can answer without a request.
    public static class PostLoader extends BaseViewModel {
        public final long postId;
        public Post post;
        public ObservableValue<CallbackResult> result = new ObservableValue<>();

        public PostLoader(long postId) {
            this.postId = postId;
        }

        /**
         * A post counts as complete only with a relation attached and a positive creation time.
         */
        public final boolean isPostReady() {
            return post != null && post.getUserRelation() != null && post.getCreatedTime() > 0;
        }

        public LiveData<CallbackResult> getPostLiveData() {
            // State 0 is emitted first. Then state 1 follows synchronously for a complete post, or
            // the network fetch starts.
            result.setValue(new CallbackResult(0));
            if (isPostReady()) {
                result.setValue(new CallbackResult(1, "", post));
            } else {
                fetchPostFromNetwork();
            }
            return result;
        }

        public final void fetchPostFromNetwork() {
            // Post info is fetched on an IO thread, then the relation request is chained. Failures
            // of the post request reach the LiveDataObserver, while relation failures fall back to
            // the post without a relation.
            ApiRequester.fromCallable(this::requestPostInfo).flatMap(this::loadPostWithRelation).subscribeOn(Schedulers.io())
                    .subscribe(new LiveDataObserver<>(result));
        }

        public final Observable<Post> loadPostWithRelation(Post post) {
            return ApiRequester.fromCallable(() -> requestUserRelation(post)).onErrorReturnItem(post);
        }

        private Post requestPostInfo() throws Exception {
            BaseForm form = new BaseForm();
            form.addParam("postId", postId);
            // Stored in the field as well as returned, so isPostReady can see it later.
            post = ApiRequester.fetchObject(ApiPaths.getUrl("/post/info"), form, Post.class);
            return post;
        }

        private Post requestUserRelation(Post post) throws Exception {
            BaseForm form = new BaseForm();
            // Asks for the relation of the post's author alone, and only the first entry of the
            // returned list is applied.
            form.addParam("userIdList", post.getUserInfo().getUserId());
            ListResponse<UserRelation> result = ApiRequester.fetchWithType(ApiPaths.getUrl("/user/relation"), form,
                    new TypeToken<ListResponse<UserRelation>>() {
                    }.getType(),
                    false);
            // With an empty or missing list, the post is returned without a relation.
            if (result != null && StringUtils.isNotEmpty(result.getDatas())) {
                post.setUserRelation(result.getDatas().get(0));
            }
            return post;
        }
    }

    public final void updateAllActions(CommentActionsView actionsView, Post post) {
        // Passing a null comment also resets the reply target back to the post.
        updateReplyState(actionsView, post, null);
        updateCommentCount(actionsView, post);
        updateLikeState(actionsView, post);
        updateFavorState(actionsView, post);
        updateShareState(actionsView, post);
    }

    public final void updateCommentCount(CommentActionsView actionsView, Post post) {
        actionsView.bindCommentNum(post.getCommentNum(),
                view -> onCommentClicked(view));
    }

    public final void updateFavorState(CommentActionsView actionsView, Post post) {
        // Anonymous users always see an unfavored state, and a tap leads to login. For signed-in
        // users an event is logged each time the button is bound while unfavored.
        if (AccountManager.getInstance().isAnonymous()) {
            actionsView.bindFavor(false, view -> onLoginRequiredForFavor(view));
        } else {
            actionsView.bindFavor(post.getFavored(), view -> onFavorClicked(post, actionsView, view));
            if (!post.getFavored()) {
                StatisticsLogger.logEvent(30040306L);
            }
        }
    }

    // Content type 6 takes its title and digest from the first content fragment, cast to
    // PostContentFrag. Other types use the parsed post text for both. Example: title "Hi" and
    // content URL u give the share text "Hi u". The thumbnail is the first picture's large URL, or
    // null without pictures.
    public static ShareContent.ShareInfoProvider buildShareInfo(Post post, Integer platform) {
        ShareInfo shareInfo = new ShareInfo();
        String title;
        String content;
        if (post.getContentType() == 6) {
            PostContentFrag postContentFrag = (PostContentFrag) post.getContentFrags().get(0);
            title = postContentFrag.getDisplay();
            content = postContentFrag.getDigest();
        } else {
            title = String.valueOf(ContentFragParser.parse(ContentFragParser.getContentFrags(post)).toSpannable());
            content = title;
        }
        String thumbUrl = StringUtils.isNotEmpty(post.getPics()) ? post.getPics().get(0).getLargeUrl() : null;
        shareInfo.setTitle(title);
        shareInfo.setText(title + " " + post.getContentUrl());
        shareInfo.setDescription(content);
        shareInfo.setJumpUrl(post.getContentUrl());
        shareInfo.setThumbUrl(thumbUrl);
        return ShareHelper.fixedShareInfoProvider(shareInfo, platform);
    }

    public final void updateReplyState(final CommentActionsView actionsView, final Post post, final Comment comment) {
        // The target is stored before binding so a later editor result knows where the new comment
        // belongs.
        this.replyTarget = comment;
        actionsView.bindInput(getReplyHint(comment), () -> onReplyClicked(post, comment));
        StatisticsLogger.logEvent(30040305L);
    }

    public final void updateLikeState(final CommentActionsView actionsView, final Post post) {
        if (AccountManager.getInstance().isAnonymous()) {
            actionsView.bindLike(false, view -> onLoginRequired(view));
        } else {
            // The current liked flag is captured in the button state, and the click handler
            // toggles it through requestLikePost.
            actionsView.bindLike(post.getLiked(), view -> onLikeClicked(post, view));
        }
    }

    public final void updateShareState(final CommentActionsView actionsView, final Post post) {
        actionsView.bindShare(view -> onShareClicked(post, view));
    }

    // State 1 flips the local favored flag and rebinds the button. On failure the flag is
    // unchanged, so a favored post gets the "unfavorite failed" fallback text and an unfavored one
    // gets "favorite failed". Both outcomes detach the observers.
    private void onFavorResult(final Post post, final CommentActionsView actionsView, CallbackResult result) {
        switch (result.getState()) {
            case 0:
                break;
            case 1:
                post.setFavored(!post.getFavored());
                updateFavorState(actionsView, post);
                actionData.getFavoriteLiveData(false).removeObservers(PostDetailActivity.this);
                break;
            case 2:
                String errorMsg = result.getMessage();
                if (StringUtils.isEmpty(errorMsg)) {
                    errorMsg = post.getFavored() ? "取消收藏失败" : "收藏失败";
                }
                ToastUtils.showShort(errorMsg);
                actionData.getFavoriteLiveData(false).removeObservers(PostDetailActivity.this);
                break;
        }
    }

    @Override
    public void finish() {
        // A result is set only when a post was loaded. It carries target type 3, the id and the
        // latest counts, keyed by the Attribute class name.
        if (post != null) {
            Attribute attribute = new Attribute();
            attribute.setType(3);
            attribute.setId(post.getId());
            attribute.setFavorite(post.getFavored());
            attribute.setLike(post.getLiked());
            attribute.setLikeNum(post.getLikeNum());
            attribute.setCommentNum(post.getCommentNum());
            Intent intent = new Intent();
            intent.putExtra(Attribute.class.getName(), attribute);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A null data intent is ignored for any result code. RESULT_OK adds the returned comment.
        // Code 10001 shows the draft saved for the returned id.
        if (requestCode == REQUEST_CODE_EDITOR) {
            if (data == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                Comment comment = (Comment) data.getSerializableExtra(Comment.class.getName());
                // With no reply target, the comment count rises by one, the comment is inserted at
                // list position 1 after header row 0, and the list scrolls up. Otherwise the
                // comment is added as a reply under the target.
                if (replyTarget == null) {
                    post.setCommentNum(post.getCommentNum() + 1);
                    commentList.addComment(comment, 1);
                    updateCommentCount(commentActionsView, post);
                    collapseAndScrollToTop();
                } else {
                    commentAdapter.addReply(replyTarget, comment);
                }
                // After either insert, the input falls back to replying to the post.
                updateReplyState(commentActionsView, post, null);
                EffectViewManager.getInstance().showEffect(comment.getComment(), "评论");
            } else if (resultCode == 10001) {
                targetCommentId = data.getLongExtra("targetId", 0L);
                setCommentInputContent(targetCommentId);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only pauses a playing video in the common view, and a later press
        // leaves the page.
        if (postView instanceof PostDetailCommonView && ((PostDetailCommonView) postView).pauseVideoIfPlaying()) {
            return;
        }
        super.onBackPressed();
    }

    public final void setCommentInputContent(long targetCommentId) {
        BlockDraft blockDraft = CommentDraftManager.getInstance().getDraft(targetCommentId);
        // A missing draft, or one with no content, clears the input rather than leaving old text
        // behind.
        if (blockDraft == null || blockDraft.content == null) {
            commentActionsView.setInputContent("");
            return;
        }
        commentActionsView.setInputContent(blockDraft.content.getText().toString());
    }

    public final void collapseAndScrollToTop() {
        // Collapsing the app bar and scrolling to position 0 together bring the comment list into
        // view.
        appbarLayout.setExpanded(false);
        recyclerView.scrollToPosition(0);
    }

    public final void sharePost(Post post) {
        // Offers five share targets, and the info for each platform is built only when that
        // platform is requested. The share statistic is logged as soon as the dialog shows.
        new ShareDialog(this, getDialogManager(), platform -> buildShareInfo(post, platform), new int[]{0, 1, 2, 3, 4}) {
            @Override
            public ShareContent.ShareListener getShareListener(int source) {
                return new ShareCallback(super.getShareListener(source)) {
                    @Override
                    public void onShareSucceeded(ShareInfo shareInfo) {
                        super.onShareSucceeded(shareInfo);
                    }
                };
            }
        }.show(true);
        PostStatistics.logShare(post, getPageIdOrDefault());
    }

    public final void openCommentEditor(Post post, Comment reply) {
        // A null reply targets the post with type 3, and a comment reply targets the comment with
        // type 2. The draft for that same target id is put back into the input after launching.
        long reqId = post.getExtendInfo() != null ? post.getExtendInfo().getReqId() : -1;
        int topicId = topic != null ? topic.getId() : 0;
        long targetId;
        int targetType;
        if (reply == null) {
            targetId = post.getId();
            targetType = 3;
        } else {
            targetId = reply.getId();
            targetType = 2;
        }
        CommentParam param = new CommentParam(targetId, targetType, reqId, getReplyHint(reply), getPageIdOrDefault(), addForward, topicId, getSubjectNameText());
        CommentEditorLauncher.launch(this, param, REQUEST_CODE_EDITOR);
        setCommentInputContent(targetId);
    }

    public final String getSubjectNameText() {
        return "帖子";
    }

    public final String getReplyHint(Comment reply) {
        // Falls back to the generic hint when there is no comment or the comment has no sender.
        return (reply == null || reply.getSenderUser() == null) ? getString(R.string.comment_add_hint)
                : String.format("回复：%s", reply.getSenderUser().getDisplayName());
    }

    public final String getPageIdOrDefault() {
        // Example: a null or empty pageId yields the default detail page id.
        return !TextUtils.isEmpty(pageId) ? pageId : "vallenix.feeds.quanzi.detail";
    }

    public final PostActionDialog getPostActionHelper() {
        // Built lazily once and then reused for every bind, including the rebinds after follow
        // changes.
        if (actionHelper == null) {
            actionHelper = new PostActionDialog.Builder().followCallback(this::handleRelationClick).linkClickCallback(this::trackLinkClick)
                    .build(this);
        }
        return actionHelper;
    }

    public final boolean handleRelationClick(Post post) {
        // The relation is read right after the toggle starts, and the event is logged when it
        // still shows not-followed. Always returns true.
        userRelationHelper.toggleFollow(this, post.getUserRelation(), newRelation -> onRelationUpdated(post, newRelation));
        if (post.getUserRelation() != null && !post.getUserRelation().isFollow()) {
            StatisticsLogger.logEvent(30040309L);
        }
        return true;
    }

    // Only the common view shows user info that needs rebinding. For the rich view the update is
    // accepted without a redraw.
    private Boolean onRelationUpdated(final Post post, Boolean isFollow) {
        if (postView instanceof PostDetailCommonView) {
            PostDetailCommonView commonView = (PostDetailCommonView) postView;
            commonView.bindUserInfo(post, getPostActionHelper());
        }
        return true;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        // Only the first action mode has its menu cleared. Later ones pass through untouched until
        // it finishes.
        if (actionMode == null) {
            actionMode = mode;
            mode.getMenu().clear();
        }
        super.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        actionMode = null;
        super.onActionModeFinished(mode);
    }

    // Overridable factory for the comment adapter.
    public CommentAdapter createCommentAdapter(CommentLoaderParams.ItemProvider provider, CommentViewHolder.CommentActionListener listener,
                                               long commentId, String pageId) {
        return new CommentAdapter(this, provider, listener, commentId, pageId);
    }

    // Overridable factory for the view used by every post type except 6.
    public PostDetailCommonView createCommonView(Context context) {
        return new PostDetailCommonView(context);
    }

    public final void requestLikeComment(final Comment comment, final int position) {
        // Comment likes and post likes share the like LiveData, so starting either detaches any
        // handler still waiting on the other.
        actionData.getLikeLiveData(false).removeObservers(this);
        actionData.getLikeLiveData(true).observe(this, new Observer<CallbackResult>() {
            @Override
            public void onChanged(@Nullable CallbackResult result) {
                switch (result.getState()) {
                    case 0:
                        break;
                    case 1:
                        // Example: an unliked comment with 5 likes becomes liked with 6, and only
                        // its row is redrawn.
                        comment.setIsLike(!comment.isLike());
                        comment.setLikeNum(comment.getLikeNum() + (comment.isLike() ? 1 : -1));
                        commentAdapter.notifyItemChanged(position);
                        actionData.getLikeLiveData(false).removeObserver(this);
                        break;
                    case 2:
                        actionData.getLikeLiveData(false).removeObserver(this);
                        break;
                }
            }
        });
        actionData.toggleLike(comment.isLike(), comment.getId(), 2, -1L, getPageIdOrDefault());
    }

    public final void requestLikePost(final Post post) {
        // The current liked flag is sent so the request toggles. reqId is -1 when the post has no
        // extend info.
        actionData.getLikeLiveData(false).removeObservers(this);
        actionData.getLikeLiveData(true).observe(this, result -> onLikeResult(post, result));
        long reqId = post.getExtendInfo() != null ? post.getExtendInfo().getReqId() : -1;
        actionData.toggleLike(post.getLiked(), post.getId(), 3, reqId, getPageIdOrDefault());
    }

    private void onLikeResult(final Post post, CallbackResult result) {
        switch (result.getState()) {
            case 0:
                break;
            case 1:
                // The like event is logged only when the post is about to become liked.
                if (!post.getLiked()) {
                    StatisticsLogger.logEvent(30040304L);
                }
                // The pre-toggle flag tells the liked-users helper whether to add or remove the
                // current user.
                boolean oldLiked = post.getLiked();
                post.setLiked(!post.getLiked());
                post.setLikeNum(post.getLikeNum() + (post.getLiked() ? 1 : -1));
                LikedUsersView.updateSelfInLikedUsers(post.getLikedUsers(), oldLiked,
                        likedUsers -> onLikedUsersUpdated(post, likedUsers));
                updateLikeState(commentActionsView, post);
                actionData.getLikeLiveData(false).removeObservers(PostDetailActivity.this);
                break;
            case 2:
                ToastUtils.showShort(post.getLiked() ? "取消点赞失败" : "点赞失败");
                actionData.getLikeLiveData(false).removeObservers(PostDetailActivity.this);
                break;
        }
    }

    private void onLikedUsersUpdated(Post post, List users) {
        // The liked-users callback can arrive after the activity has closed, and it is dropped in
        // that case.
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        post.setLikedUsers(users);
        commentAdapter.notifyItemChanged(0);
    }

    public final void requestFollowUser(final Comment comment) {
        // The result is observed only so the handler can detach itself. No local state changes on
        // success or failure.
        long userId = comment.getSenderUser().getUserId();
        commentFollowHelper.getFollowLiveData(false).removeObservers(this);
        commentFollowHelper.getFollowLiveData(true).observe(this, new Observer<CallbackResult>() {
            @Override
            public void onChanged(CallbackResult result) {
                switch (result.getState()) {
                    case 0:
                        break;
                    case 1:
                        commentFollowHelper.getFollowLiveData(false).removeObserver(this);
                        break;
                    case 2:
                        commentFollowHelper.getFollowLiveData(false).removeObserver(this);
                        break;
                }
            }
        });
        commentFollowHelper.follow(userId);
    }

    public final void requestDeleteComment(final Comment comment) {
        commentFollowHelper.getDeleteLiveData(false).removeObservers(this);
        commentFollowHelper.getDeleteLiveData(true).observe(this, new Observer<CallbackResult>() {
            @Override
            public void onChanged(@Nullable CallbackResult result) {
                switch (result.getState()) {
                    case 0:
                        break;
                    case 1:
                        commentList.removeComment(comment);
                        // Deleting removes the comment and all of its replies from the count.
                        // Example: 10 comments minus one with 3 replies leaves 6.
                        post.setCommentNum(post.getCommentNum() - 1 - comment.getChildCommentNum());
                        updateCommentCount(commentActionsView, post);
                        commentFollowHelper.getDeleteLiveData(false).removeObserver(this);
                        break;
                    case 2:
                        commentFollowHelper.getDeleteLiveData(false).removeObserver(this);
                        break;
                }
            }
        });
        commentFollowHelper.deleteComment(comment.getId(), getPageIdOrDefault(),
                post.getExtendInfo() != null ? post.getExtendInfo().getReqId() : -1L);
    }

    @NonNull
    public final CommentViewHolder.CommentActionListener createCommentListener(final Post post) {
        return new CommentViewHolder.CommentActionListener() {
            @Override
            public void onContentClick(Comment comment, int position) {
                // Anonymous users go to login. Otherwise the reply target is set to the tapped
                // comment before the editor opens.
                if (AccountManager.getInstance().isAnonymous()) {
                    LoginHelper.toLogin(getActivity(), false);
                } else {
                    updateReplyState(commentActionsView, post, comment);
                    openCommentEditor(post, comment);
                }
            }

            @Override
            public void onUnlike(Comment comment, int position) {
                requestLikeComment(comment, position);
            }

            @Override
            public void onLike(Comment comment, int position) {
                requestLikeComment(comment, position);
            }

            @Override
            public void onAvatarClick(Comment comment, int position) {
                Router.getInstance().open(getActivity(),
                        "/moment/home/" + comment.getSenderUser().getUserId());
            }

            @Override
            public void onBlockUser(Comment comment, int position) {
                requestFollowUser(comment);
            }

            @Override
            public void onTopped(Comment comment, int position) {
                // The existing top mark at position 1 is cleared, then the comment is moved to
                // position 1 and flagged as top.
                commentAdapter.clearTop(1);
                commentList.removeComment(comment);
                comment.setTopComment(true);
                commentList.addComment(comment, 1);
            }

            @Override
            public void onUntopped(Comment comment, int position) {
                commentAdapter.clearTop(position);
            }

            @Override
            public void onDelete(Comment comment, int position) {
                requestDeleteComment(comment);
            }

            @Override
            public void onSecondaryCommentClick(Comment comment, int position) {
                // Opens the comment detail route with the primary comment, reqId (-1 when absent),
                // the topic, addForward and the subject name, expecting a result.
                Router.getInstance().open(getActivity(), new RouteRequest.Builder()
                        .path("/moment/comment/detail").param("primaryComment", comment)
                        .param("reqId", post.getExtendInfo() != null ? post.getExtendInfo().getReqId() : -1L)
                        .param("topic", topic)
                        .param("addForward", addForward)
                        .param("subjectName", getSubjectNameText())
                        .requestCode(REQUEST_CODE_COMMENT_DETAIL)
                        .build());
            }
        };
    }
}
