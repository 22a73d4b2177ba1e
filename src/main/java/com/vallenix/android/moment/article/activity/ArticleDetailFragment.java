/*
 * Shows one article's detail page: a web view with the article body, a paged comment list, a
 * bottom action bar, a floating audio bar and a task guide. Arguments packed by buildArguments are
 * read back in onCreate. setupContent adds the detail view and starts the membership check; the
 * web view, comment data, paging helper, adapter and action controller are built only when that
 * result arrives. Web view callbacks attach JavaScript bridges, then refresh comments once content
 * settles. For audio articles, domReady registers a MomentAudioManager listener that pushes play
 * state, rate, progress and timer values into the page, with progress ticks throttled by the
 * fragment's sync timestamps.
 */
package com.vallenix.android.moment.article.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.business.moment.auido.AudioRepeatPlayManager;
import com.vallenix.android.business.moment.auido.FloatingAudioViewManager;
import com.vallenix.android.business.moment.auido.MomentAudioManager;
import com.vallenix.android.business.moment.auido.playlist.AudioPlayListDialog;
import com.vallenix.android.business.moment.auido.timerclose.TimerCloseDialog;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Audio;
import com.vallenix.android.business.vip.KnowMemberDialog;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.article.ArticleHelper;
import com.vallenix.android.moment.article.scrollweb.ArticleWebView;
import com.vallenix.android.moment.article.view.ArticleDetailView;
import com.vallenix.android.moment.article.view.BaseArticleDetailView;
import com.vallenix.android.moment.comment.CommentActionsView;
import com.vallenix.android.moment.comment.CommentViewHolder;
import com.vallenix.android.moment.comment.data.Comment;
import com.vallenix.android.moment.databinding.MomentArticleDetailFragmentBinding;
import com.vallenix.android.moment.home.zhaokao.gonggao.GongGaoDetailView;
import com.vallenix.android.moment.likedusers.LikedUsersView;
import com.vallenix.android.moment.topic.Topic;
import unnamed.PagingListHelper;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.ActivityUtils;
import unnamed.AccountManager;
import unnamed.ArticleActionsController;
import unnamed.ArticleLogger;
import unnamed.ApiRequester;
import unnamed.AudioJumper;
import com.vallenix.android.business.moment.auido.AudioPlayController;
import unnamed.CallbackResult;
import unnamed.CommentActionPresenter;
import unnamed.CommentAdapter;
import unnamed.CommentListData;
import unnamed.JsonUtils;
import unnamed.LoginHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MemberRepository;
import androidx.lifecycle.Observer;
import unnamed.MessageBuckets;
import unnamed.PullRefreshHandler;
import unnamed.RelatedObjectViewFactory;
import unnamed.RouteRequest;
import unnamed.Router;
import io.reactivex.schedulers.Schedulers;
import com.blankj.utilcode.util.ScreenUtils;
import unnamed.StatisticsLogger;
import unnamed.StringUtils;
import unnamed.Tracker;
import unnamed.UrlHelper;
import unnamed.ValueCallback2;

/**
 * 文章详情页
 */
public class ArticleDetailFragment extends BaseFragment {

    // 初始 bundle 参数
    // 文章对象
    public static String articleKey = "article";
    // 评论id，自动滚动到某个评论
    public static String commentIdKey = "comment_id";
    // 收藏是否可用
    public static String favoriteEnableKey = "favorite_enable";
    // 评论是否可用
    public static String actionEnableKey = "action_enable";
    // 分享是否可用
    public static String shareEnableKey = "share_enable";
    // 文章来源
    public static String sourceKey = "source";
    // 文章点击的渠道
    public static String clickChannelKey = "click_channel";
    // 会员类型
    public static String memberTypeKey = "member_type";
    // 话题
    public static String topicKey = "topic";
    // 页面id
    public static String pageIdKey = "page_id";
    // 精品课程id
    public static String primeLectureIdKey = "prime_lecture_id";

    /**
     * Deserialized from the JSON stored under articleKey; comment deletions and liked-user changes
     * write back into it.
     */
    public Article article;
    /**
     * Id of a comment to scroll to; passed to the detail view, the comment list data and the
     * adapter.
     */
    public long commentId;
    /**
     * These three start true, but readArguments overwrites them with the bundle values, which are
     * false for any missing key.
     */
    public boolean actionEnabled = true;
    public boolean favoriteEnabled = true;
    public boolean shareEnabled = true;
    public String source;
    public String clickChannel;
    /**
     * Member type used for VIP analytics; trackVipEvent does nothing when it is zero or negative.
     */
    public int memberType;
    public Topic topic;
    public String pageId;
    /**
     * Zero gives the floating bar mode 0 and lets the web view ask for a member check; any other
     * value gives mode 1 and skips that check.
     */
    public long primeLectureId;

    /**
     * Created in setupArticleView once the membership check returns, so it is null until then.
     */
    public CommentListData articleViewModel;
    public PagingListHelper<BaseData, Long, RecyclerView.ViewHolder> pagingHelper =
            new PagingListHelper<>();
    public CommentAdapter adapter;
    public CommentActionPresenter commentViewModel;
    /**
     * Bottom action-bar controller created in setupCommentActions; the comment callbacks and
     * onContentSettled call into it.
     */
    public ArticleActionsController commentPresenter;
    /**
     * Passed as-is to the action controller and to the secondary comment route.
     */
    public boolean addForward = false;

    @ViewBinding public MomentArticleDetailFragmentBinding binding;
    public BaseArticleDetailView detailView;
    /**
     * Optional hook run after a top-level comment is sent or the comment entry is tapped, after
     * the view scrolls to the top.
     */
    public Runnable afterCommentAction;
    public FloatingAudioViewManager floatingAudioManager;

    /**
     * Set true only in applyArticleHeight, two seconds after content settles; until then scrolling
     * cannot trigger the task guide.
     */
    public boolean webLoaded;
    /**
     * Last scroll offset reported by the detail view, read by both the floating bar and task guide
     * checks.
     */
    public int scrollY;
    /**
     * Largest web content height seen since loading; onScrollChanged only raises it.
     */
    public float visibleHeight;
    /**
     * Whether the floating audio manager allows the bar; the bar also needs enough scroll before
     * it appears.
     */
    public boolean floatingAudioVisible;

    // 向网页同步播放进度、定时关闭状态的节流
    public long lastProgressSyncTime = 0L;
    /**
     * Example: last progress push at 10,000 ms; a tick at 10,800 ms is skipped because 800 is not
     * greater than 1000, while one at 11,001 ms pushes and records the new time.
     */
    public int progressSyncInterval = 1000;
    public long lastTimerSyncTime = 0L;
    public int timerSyncInterval = 1000;

    @NonNull
    public static Bundle buildArguments(Article article, long commentId,
            boolean actionEnabled, boolean favoriteEnabled, boolean shareEnabled,
            String source, String clickChannel, int memberType, Topic topic,
            String pageId, long primeLectureId) {
        // The article travels as JSON and the topic as a Serializable; readArguments reads each
        // key back with the matching getter, so both methods must change together.
        Bundle args = new Bundle();
        args.putString(articleKey, JsonUtils.toJson(article));
        args.putLong(commentIdKey, commentId);
        args.putBoolean(favoriteEnableKey, favoriteEnabled);
        args.putBoolean(actionEnableKey, actionEnabled);
        args.putBoolean(shareEnableKey, shareEnabled);
        args.putString(sourceKey, source);
        args.putString(clickChannelKey, clickChannel);
        args.putInt(memberTypeKey, memberType);
        args.putSerializable(topicKey, topic);
        args.putString(pageIdKey, pageId);
        args.putLong(primeLectureIdKey, primeLectureId);
        return args;
    }

    /**
     * readArguments expects every key that buildArguments writes, so fragments should be created
     * through this method.
     */
    public static ArticleDetailFragment newInstance(
            Article article, long commentId, boolean actionEnabled, boolean favoriteEnabled,
            boolean shareEnabled, String source, String clickChannel, int memberType,
            Topic topic, String pageId, long primeLectureId) {
        Bundle args = buildArguments(article, commentId, actionEnabled, favoriteEnabled,
                shareEnabled, source, clickChannel, memberType, topic, pageId, primeLectureId);

        ArticleDetailFragment fragment = new ArticleDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the fields that setupContent and all later callbacks read.
        readArguments();
    }

    public final void readArguments() {
        // getArguments() must be non-null, which newInstance ensures.
        article = JsonUtils.fromJson(getArguments().getString(articleKey), Article.class);
        commentId = getArguments().getLong(commentIdKey);
        actionEnabled = getArguments().getBoolean(actionEnableKey);
        favoriteEnabled = getArguments().getBoolean(favoriteEnableKey);
        shareEnabled = getArguments().getBoolean(shareEnableKey);
        source = getArguments().getString(sourceKey);
        clickChannel = getArguments().getString(clickChannelKey);
        memberType = getArguments().getInt(memberTypeKey);
        topic = (Topic) getArguments().getSerializable(topicKey);
        pageId = getArguments().getString(pageIdKey);
        primeLectureId = getArguments().getLong(primeLectureIdKey);
    }

    @Override
    public void setupContent() {
        super.setupContent();
        // Clearing the container first leaves exactly one detail view if setup runs again.
        binding.detailContainer.removeAllViews();
        detailView = createDetailView();
        binding.detailContainer.addView(detailView);

        // The web view, comments and action bar are built only in onMemberCheck, which may run
        // after an asynchronous lookup.
        checkMemberArticle(article, this::onMemberCheck);

        // The floating bar and page-enter tracking do not wait for the membership result.
        setupFloatingAudio();

        trackPageEnter();
    }

    public final void setupFloatingAudio() {
        floatingAudioManager = new FloatingAudioViewManager();
        // Mode argument: 0 without a prime lecture, 1 with one.
        floatingAudioManager.init(getFbActivity(), getLifecycle(), binding.floatingAudioView,
                primeLectureId == 0 ? 0 : 1);

        floatingAudioManager.setOnVisibilityChangedListener(this::onFloatingVisibilityChanged);
        // Only speed changes need handling here; show, hide and close are left empty.
        floatingAudioManager.addCallback(new FloatingAudioViewManager.Callback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onHide() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onSpeedChanged(float rate) {
                // Keeps the rate shown in the web page in step with the floating bar.
                detailView.postPlaybackRate(rate);
            }
        });
    }

    public final BaseArticleDetailView createDetailView() {
        BaseArticleDetailView detailView;
        // Category 1 gets the GongGaoDetailView layout; every other category gets
        // ArticleDetailView.
        if (article.getCategory() == 1) {
            detailView = new GongGaoDetailView(getContext());
        } else {
            detailView = new ArticleDetailView(getContext());
        }
        return detailView;
    }

    public final void setupCommentActions() {
        CommentActionsView commentActions = getCommentActions();
        // With actions disabled the bar is hidden, but the controller is still created and
        // configured because the comment callbacks and onContentSettled call into it.
        commentActions.setVisibility(actionEnabled ? View.VISIBLE : View.GONE);
        commentPresenter = new ArticleActionsController(getFbActivity(), commentActions);
        commentPresenter.configure(
                topic, addForward, favoriteEnabled, shareEnabled,
                pageId, getSubjectName(article));
        // Sent comments, like changes and the more button come back into this fragment through
        // onCommentSent, refreshLikedUsers and onCommentEntryClick.
        commentPresenter.setOnCommentAddedListener(this::onCommentSent);
        commentPresenter.setOnLikeChangedListener(this::refreshLikedUsers);
        commentPresenter.setOnMoreClickListener(this::onCommentEntryClick);
    }

    public CommentActionsView getCommentActions() {
        return binding.commentActions;
    }

    public final void setupWebView(boolean isMember) {
        // The scroll target lets the detail view jump to the comment named in the arguments.
        detailView.setScrollTargetId(commentId);
        detailView.setOnScrollListener(this::onScrollChanged);
        detailView.setupVideoContainer(getFbActivity(), binding.videoContainer, binding.videoFullContainer);

        // Common query parameters are appended to the article's content URL before loading.
        String url = UrlHelper.addCommonParams(article.getContentURL());
        // A member check is requested only outside a prime lecture, for a member article, when the
        // user is not a member; a member article opened with primeLectureId 5 loads without it.
        boolean needMemberCheck = primeLectureId == 0
                && article.isMemberArticle()
                && !isMember;
        // webViewListener receives onSetup, which attaches bridges, and onContentSettled, which
        // later loads comments.
        detailView.loadArticle(getFbActivity(), article, url, webViewListener, needMemberCheck);
    }

    public final void setupArticleView(boolean isMember) {
        // The web view is started first; the comment data, paging helper and action controller
        // below are created afterwards in this same call, and onContentSettled uses the comment
        // data and controller.
        setupWebView(isMember);

        if (detailView instanceof ArticleDetailView) {
            ((ArticleDetailView) detailView).setCommentViewVisibility(actionEnabled);
        }

        // Its bucket changes redraw adapter row 0 through onArticleDataChanged.
        articleViewModel = new CommentListData(article, article.getId(), 1, commentId);
        articleViewModel.getBucketLiveData().observe(getViewLifecycleOwner(),
                this::onArticleDataChanged);

        commentViewModel = new CommentActionPresenter(pageId);

        // The paging helper drives the detail view's list; its pull-refresh handler wraps the
        // container, loading and hint views found inside the detail view.
        pagingHelper.bindView(detailView);
        pagingHelper.setPullRefreshHandler(new PullRefreshHandler(
                detailView.findViewById(R.id.pull_refresh_container),
                detailView.findViewById(R.id.loading),
                detailView.findViewById(R.id.hint)) {
            @Override
            public void onLoading(View refreshView) {
                super.onLoading(refreshView);
                // On loading, the hint text is cleared and the loading view is shown.
                setState(refreshView, "", 0);
                loadingView.setVisibility(View.VISIBLE);
            }
        });

        setupCommentActions();

        CommentViewHolder.CommentActionListener listener = createCommentListener(article);
        // The adapter asks the list data for its next page when it needs more rows; retry calls
        // loadComments, which refreshes from the start.
        adapter = new CommentAdapter(getFbActivity(), articleViewModel::loadNextPage,
                listener, commentId, pageId);
        adapter.setRetryAction(this::loadComments);
        pagingHelper.setup(this, articleViewModel, adapter, false);
        // Pull-to-refresh is turned off; comments are refreshed from onContentSettled and paged
        // through the adapter.
        detailView.disablePullToRefresh();
    }

    @NonNull
    public final CommentViewHolder.CommentActionListener createCommentListener(Article article) {
        return new CommentViewHolder.CommentActionListener() {
            @Override
            public void onContentClick(Comment comment, int position) {
                // Logged-out users are sent to login and the reply input is not opened.
                if (AccountManager.getInstance().isLoggedOut()) {
                    LoginHelper.login(getFbActivity(), false);
                    return;
                }
                commentPresenter.setupCommentInput(article, comment);
                commentPresenter.recordContentClick(article, comment);
            }

            @Override
            public void onUnlike(Comment comment, int position) {
                // Like and unlike go through the same toggle; the callback only redraws the tapped
                // row.
                commentPresenter.toggleCommentLike(comment, () -> refreshUnlike(position));
            }

            @Override
            public void onSecondaryCommentClick(Comment comment, int position) {
                // Opens the reply page for this comment with request code 1994; reqId falls back
                // to -1 when the article has no extend info.
                Router.getInstance().routeForResult(getActivity(), new RouteRequest.Builder()
                        .setPath("/moment/comment/detail")
                        .addParam("primaryComment", comment)
                        .addParam("reqId", article.getExtendInfo() != null
                                ? article.getExtendInfo().getReqId() : -1L)
                        .addParam("topic", topic)
                        .addParam("addForward", addForward)
                        .addParam("subjectName", getSubjectName(article))
                        .requestCode(1994)
                        .build()
                );
            }

            @Override
            public void onDelete(Comment comment, int position) {
                deleteComment(comment);
            }

            @Override
            public void onTopped(Comment comment, int position) {
                // Row 0 is the row redrawn on article data and liked-user changes; the current row
                // 1 is dropped, and the topped comment is marked and reinserted at index 1 of the
                // list data.
                adapter.removeItem(1);
                articleViewModel.removeComment(comment);
                comment.setTopComment(true);
                articleViewModel.addComment(comment, 1);
            }

            @Override
            public void onUntopped(Comment comment, int position) {
                // Only the adapter row is removed; the comment list data is not changed here.
                adapter.removeItem(position);
            }

            @Override
            public void onBlockUser(Comment comment, int position) {
                // This action follows the sender's user id through followCommentSender.
                followCommentSender(comment);
            }

            @Override
            public void onAvatarClick(Comment comment, int position) {
                // Opens the sender's home page by appending the user id to the route path.
                Router.getInstance().open(
                        getActivity(), "/moment/home/" + comment.getSenderUser().getUserId());
            }

            @Override
            public void onLike(Comment comment, int position) {
                commentPresenter.toggleCommentLike(comment, () -> refreshLike(position));
            }

            private void refreshLike(int position) {
                adapter.notifyItemChanged(position);
            }

            private void refreshUnlike(int position) {
                adapter.notifyItemChanged(position);
            }
        };
    }

    public final void deleteComment(Comment comment) {
        // Observers this fragment left on the delete state are cleared before a new one is
        // attached; the new one removes itself on state 1 or 2.
        commentViewModel.getDeleteState(false).removeObservers(this);
        commentViewModel.getDeleteState(true).observe(this, new Observer<CallbackResult>() {
            @Override
            public void onChanged(@Nullable CallbackResult result) {
                switch (result.getState()) {
                    case 1:
                        articleViewModel.removeComment(comment);

                        // The count drops by the comment plus its replies: with 10 comments,
                        // deleting one that has 3 replies leaves 6.
                        article.setCommentNum(article.getCommentNum() - 1 -
                                comment.getChildCommentNum());
                        // The action bar is told the new total.
                        commentPresenter.updateCommentCount(article.getCommentNum());
                        commentViewModel.getDeleteState(false).removeObserver(this);
                        break;
                    // State 2 only detaches the observer and leaves the list as it was.
                    case 2:
                        commentViewModel.getDeleteState(false).removeObserver(this);
                        break;
                }
            }
        });
        // The request carries the page id and reqId, which is -1 without extend info.
        commentViewModel.deleteComment(
                comment.getId(),
                pageId,
                article.getExtendInfo() != null ? article.getExtendInfo().getReqId() : -1L);
    }

    public final void checkMemberArticle(Article article, ValueCallback2<Boolean> callback) {
        Article.MemberArticleInfo memberArticle = article.getMemberArticleInfoRet();
        // Null info or an empty type list means the callback gets false at once with no request;
        // otherwise the repository is asked about these member types.
        if (memberArticle == null || memberArticle.memberTypes == null
                || memberArticle.memberTypes.size() == 0) {
            callback.accept(false);
        } else {
            List<Integer> memberTypes = memberArticle.memberTypes;
            MemberRepository.getInstance().hasMemberByTypes(memberTypes)
                    .subscribe(new ApiObserverNew<Boolean>(this) {
                        @Override
                        public void onSuccess(Boolean isMember) {
                            callback.accept(isMember);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // After the base observer handles the error, a failed lookup is
                            // treated as not a member.
                            super.onFailure(e);
                            callback.accept(false);
                        }
                    });
        }
    }


    /**
     * Receives the membership result and builds the article view with it.
     */
    private void onMemberCheck(boolean isMember) {
        setupArticleView(isMember);
    }

    /**
     * At most one listener is registered per fragment: domReady replaces it and onDestroy removes
     * it.
     */
    public MomentAudioManager.Listener audioListener;

    public final void addJsBridges(WebView webView) {
        // Bridges are added only for content type 4 with audio attached; other articles get no
        // audio or DOM bridge.
        if (webView == null || article == null) {
            return;
        }
        if (article.getContentType() != 4
                || article.getAudio() == null) {
            return;
        }
        // hybridDom reports page readiness; hybridAudio below receives player commands from page
        // scripts.
        webView.addJavascriptInterface(new HybridDomBridge(this, webView), "hybridDom");
        // JavaScript interface methods are called on a background thread, so each command is
        // posted to the web view to run on the UI thread.
        webView.addJavascriptInterface(new ArticleWebView.AudioJsBridge() {
            @Override
            @JavascriptInterface
            public void play() {
                if (article == null || article.getAudio() == null) {
                    return;
                }
                webView.post(ArticleDetailFragment.this::playAudio);
            }

            @Override
            @JavascriptInterface
            public void pause() {
                webView.post(ArticleDetailFragment.this::pauseAudio);
            }

            @Override
            @JavascriptInterface
            public void setProgress(int progress) {
                webView.post(() -> seekTo(progress));
            }

            @Override
            @JavascriptInterface
            public void setPlayRate(float rate) {
                webView.post(()-> applyRate(rate));
            }

            // Progress and duration from the page are ignored; next and previous act on whichever
            // article is currently playing, not necessarily this one.
            @Override
            @JavascriptInterface
            public void next(long progress, long duration) {
                webView.post(ArticleDetailFragment::playNextAudio);
            }

            @Override
            @JavascriptInterface
            public void prev(long progress, long duration) {
                webView.post(ArticleDetailFragment::playPrevAudio);
            }

            @Override
            @JavascriptInterface
            public void setPlayMode(int mode) {
            }

            @Override
            @JavascriptInterface
            public void playList(long progress, long duration) {
                webView.post(ArticleDetailFragment.this::showPlayList);
                // The statistics event is logged right away on the bridge thread, while the dialog
                // opens on the UI thread.
                StatisticsLogger.logEvent(40012003L);
            }

            @Override
            @JavascriptInterface
            public void toastVIP() {
                webView.post(ArticleDetailFragment.this::showVipDialog);
                StatisticsLogger.logEvent(40012006L);
            }

            @Override
            @JavascriptInterface
            public void toastTimerList() {
                webView.post(ArticleDetailFragment.this::showTimerList);
            }
        }, "hybridAudio");
    }

    /**
     * Nothing happens when no article is playing; the toast lambda runs only if the repeat manager
     * calls it.
     */
    private static void playNextAudio() {
        Article current = MomentAudioManager.getInstance().getCurrentArticle();
        if (current != null) {
            AudioRepeatPlayManager.getInstance().playNext(current, () -> ToastUtils.showShort("已经到底了"));
        }
    }

    private static void playPrevAudio() {
        Article current = MomentAudioManager.getInstance().getCurrentArticle();
        if (current != null) {
            AudioRepeatPlayManager.getInstance().playPrevious(current, () -> ToastUtils.showShort("已经到顶了"));
        }
    }

    /**
     * The timer dialog opens only while some article is playing.
     */
    private void showTimerList() {
        if (MomentAudioManager.getInstance().getCurrentArticle() != null) {
            new TimerCloseDialog(getFbActivity()).show();
        }
    }

    private void showVipDialog() {
        Article.MemberArticleInfo memberInfo = article.getMemberArticleInfoRet();
        int memberType;
        // Without member types the dialog uses type 2; otherwise it uses the article's first
        // listed type.
        if (memberInfo == null || !StringUtils.isNotEmpty(memberInfo.memberTypes)) {
            memberType = 2;
        } else {
            memberType = memberInfo.memberTypes.get(0);
        }
        new KnowMemberDialog(getFbActivity(), memberType, 2).show();
    }

    private void showPlayList() {
        Article current = MomentAudioManager.getInstance().getCurrentArticle();
        // The play list is built around the playing article if there is one, else around this
        // article.
        new AudioPlayListDialog(getFbActivity(), current == null ? article : current).show();
    }

    public final boolean isCurrentAudio(Audio audio) {
        return MomentAudioManager.getInstance().isCurrent(audio);
    }

    private void playAudio() {
        // If this article's audio is already the current one, playback resumes; otherwise it
        // starts at position 0 and a VIP listen event is tracked.
        if (isCurrentAudio(article.getAudio())) {
            AudioPlayController.getInstance().resume();
        } else {
            AudioPlayController.getInstance().play(getActivity(), article, 0);
            trackVipEvent("fb_vip_morningread_listen");
        }
    }

    private void pauseAudio() {
        // Pause and seek apply only when this article's audio is current, so the page cannot
        // control another article's playback.
        if (!isCurrentAudio(article.getAudio())) {
            return;
        }
        AudioPlayController.getInstance().pause();
    }

    private void applyRate(float rate) {
        // The player speed changes only while an article is playing, but the floating bar shows
        // the chosen rate either way.
        if (MomentAudioManager.getInstance().getCurrentArticle() != null) {
            MomentAudioManager.getInstance().setSpeed(rate);
        }
        binding.floatingAudioView.setSpeed(rate);
    }

    private void seekTo(int progress) {
        if (!isCurrentAudio(article.getAudio())) {
            return;
        }
        MomentAudioManager.getInstance().seekTo(progress);
    }

    public final void addRecLectureBridge(WebView webView) {
        // For recommended lectures the URL, if present, is opened through the router, and the post
        // value, if present, is sent as a background request whose result and error are both
        // ignored.
        webView.addJavascriptInterface(new ArticleWebView.LectureJsBridge() {

            private void openLecture(String url, String post) {
                if (!StringUtils.isEmpty(url)) {
                    Router.getInstance().open(ArticleDetailFragment.this, url);
                }
                if (!StringUtils.isEmpty(post)) {
                    // The request runs on an IO thread and is observed on the main thread.
                    ApiRequester.async(() -> requestLecture(post))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> { }, error -> { });
                }
            }

            @Override
            @JavascriptInterface
            public void jumpToLecture(String url, String post) {
                webView.post(() -> openLecture(url, post));
            }
        }, "recLecture");
    }

    /**
     * Blocking request, called from the lambda passed to ApiRequester.async above.
     */
    private static Void requestLecture(String post) throws Exception {
        return ApiRequester.requestJson(post, null, Void.class, false);
    }

    public final void reportRecommend(Article article) {
        // Detail type stays 0 without a related object; the label is built from the type and the
        // related ads.
        int detailType = 0;
        if (article.getRelatedObject() != null) {
            detailType = article.getRelatedObject().getType();
        }
        String detail = RelatedObjectViewFactory.buildLabelText(
                detailType, article.getRelatedAds());
        // 当前页, 推荐到的页
        Tracker.create()
                .put("current_page", getSubjectName(article))
                .put("recommend_page", detail)
                .track("fb_feeds_detail");
    }

    public final void trackPageEnter() {
        // Article views are logged here only for the push channel; the VIP detail event and
        // recommendation report fire on every entry.
        if (StringUtils.isEqual(clickChannel, "push")) {
            ArticleLogger.logArticleView(article, pageId);
        }

        // 文章详情页
        trackVipEvent("fb_vip_morningread_detail");
        // Two sources log event 40011702 with a channel label; any other source logs nothing here.
        if ("member_article_push".equals(source)) {
            StatisticsLogger.logEvent(40011702L,
                    "sourse", "push");
        } else if ("member_article_native_list".equals(source)) {
            StatisticsLogger.logEvent(40011702L,
                    "sourse", "我的会员");
        }
        reportRecommend(article);
    }

    public final void trackVipEvent(String event) {
        // A type of zero or less skips both the member lookup and the event.
        if (memberType <= 0) {
            return;
        }
        MemberRepository.getInstance().getMemberState(memberType)
                .subscribe(new ApiObserver<UserMemberState>(getActivity()) {
                    @Override
                    public void onSuccess(UserMemberState response) {
                        // The event carries data from the activity's intent plus the member state
                        // returned for memberType.
                        Tracker tracker = Tracker.create()
                                .withIntent(ArticleDetailFragment.this.getActivity().getIntent())
                                .put("vip_type", response.getMemberType())
                                .put("vip_status", response.isMember() ? "会员" : "非会员")
                                .put("vip_enddate", response.getExpireTime())
                                .put("vip_rights_module", "每日晨读")
                                .put("current_page", "文章详情页")
                                .put("reading_id", article.getId());
                        // Title and publish time are added only when an article is present.
                        if (article != null) {
                            tracker.put("reading_name", article.getTitle())
                                    .put("reading_publish_time", article.getUpdateTime());
                        }
                        tracker.track(event);
                    }
                });
    }

    public final String getSubjectName(Article article) {
        // Zhaokao categories are labelled 招考 and all others 干货; the label goes to the action
        // controller, the reply page and recommendation tracking.
        return Article.isZhaoKao(article.getCategory()) ? "招考" : "干货";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 1995 的结果不交给父类处理
        if (requestCode != 1995) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setAfterCommentAction(Runnable afterCommentAction) {
        this.afterCommentAction = afterCommentAction;
    }

    private void onCommentSent(Comment comment, Comment param) {
        // A null parent means a top-level comment: it goes in at index 1 of the list data and the
        // page scrolls up; otherwise the new comment is added as a reply under the parent.
        if (param == null) {
            articleViewModel.addComment(comment, 1);
            detailView.scrollToTop();
            if (afterCommentAction != null) {
                afterCommentAction.run();
            }
        } else {
            adapter.addReply(param, comment);
        }
    }

    public final void followCommentSender(Comment comment) {
        final long id = comment.getSenderUser().getUserId();
        // Same pattern as deleteComment: old observers are cleared, and the new one detaches on
        // state 1 or 2 without further action.
        commentViewModel.getFollowState(false).removeObservers(this);
        commentViewModel.getFollowState(true).observe(this, new Observer<CallbackResult>() {
            @Override
            public void onChanged(CallbackResult result) {
                switch (result.getState()) {
                    case 1:
                        commentViewModel.getFollowState(false).removeObserver(this);
                        break;
                    case 2:
                        commentViewModel.getFollowState(false).removeObserver(this);
                        break;
                }
            }
        });
        commentViewModel.follow(id);
    }

    private void refreshLikedUsers(Boolean isLike) {
        // The current user is added to or removed from the article's liked users, then
        // onLikedUsersChanged stores the resulting list.
        LikedUsersView.updateSelfInLikedUsers(article.getLikedUsers(), isLike,
                this::onLikedUsersChanged);
    }

    private void onLikedUsersChanged(List likedUsers) {
        // The update is dropped if the activity is gone; otherwise the list is stored and row 0
        // redrawn.
        if (ActivityUtils.isAlive(getFbActivity())) {
            article.setLikedUsers(likedUsers);
            adapter.notifyItemChanged(0);
        }
    }

    private void loadComments() {
        pagingHelper.refresh();
    }

    /**
     * onSetup attaches the photo, audio and lecture bridges; onContentSettled refreshes the
     * comment data and gives the action controller the article.
     */
    public ArticleWebView.Callback webViewListener = new ArticleWebView.Callback() {
        @Override
        public void onSetup(WebView webView) {
            attachArticleHelper(webView);
            addJsBridges(webView);
            addRecLectureBridge(webView);
        }

        @Override
        public void onPageStarted() {
        }

        @Override
        public void onHeightAdjusted() {
        }

        @Override
        public void onContentSettled() {
            if (article == null) {
                return;
            }
            // 设置文章详情后加载评论
            articleViewModel.refresh();
            commentPresenter.bindArticle(article);
            // The height is read two seconds later; only after that can scrolling trigger the task
            // guide.
            detailView.postDelayed(this::applyArticleHeight, 2000);
        }

        private void applyArticleHeight() {
            visibleHeight = detailView.getArticleWebView().getWebHeight();
            webLoaded = true;
            showTaskGuide(article, scrollY, visibleHeight);
        }
    };

    public final void showTaskGuide(Article article, int scrollY, float visibleHeight) {
        // The guide appears once the user scrolls past the article body: with a height of 3000 and
        // a status bar of 80, scrollY must exceed 2920. It also needs an unclosed guide, task
        // status 0 and a positive height, and start runs only if not yet started.
        if (!binding.taskGuideView.isClosed()
                && article.getArticleTaskStatus() == 0
                && scrollY > visibleHeight - com.blankj.utilcode.util.BarUtils.getStatusBarHeight()
                && visibleHeight > 0) {
            binding.taskGuideView.setVisibility(View.VISIBLE);
            binding.taskGuideView.bringToFront();
            if (!binding.taskGuideView.isStarted()) {
                binding.taskGuideView.start(getFbActivity(), 1);
            }
        }
    }

    public final void attachArticleHelper(WebView webView) {
        if (article == null) {
            return;
        }
        // Photo handling in the page is wired up with request code 1902 when an article exists.
        ArticleHelper.addPhotoJsInterface(getFbActivity(), webView, 1902);
    }

    private void onScrollChanged(Integer scrollY) {
        this.scrollY = scrollY;
        // The floating bar is rechecked on every scroll, even before the web load gate below
        // opens.
        updateFloatingVisibility();

        float visibleHeight = detailView.getArticleWebView().getWebHeight();

        if (webLoaded) {
            // Keeps the largest height seen, so content that grows raises the guide threshold and
            // content that shrinks does not lower it.
            this.visibleHeight = this.visibleHeight < visibleHeight
                    ? visibleHeight
                    : this.visibleHeight;
            showTaskGuide(article, scrollY, this.visibleHeight);
        }
    }

    private void onArticleDataChanged(MessageBuckets messageBuckets) {
        // Any bucket change redraws only row 0.
        adapter.notifyItemChanged(0);
    }

    @SensorsDataInstrumented
    private void onCommentEntryClick(View view) {
        // Tapping the comment entry scrolls and runs the hook like a sent top-level comment, then
        // reports the click to Sensors Data.
        detailView.scrollToTop();
        if (afterCommentAction != null) {
            afterCommentAction.run();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void updateFloatingVisibility() {
        // The bar shows only when the manager allows it and the page is scrolled at least a third
        // of the screen; on a 2400-pixel screen that is 800 pixels.
        if (floatingAudioVisible && scrollY >= ScreenUtils.getScreenHeight() * 1 / 3) {
            binding.floatingAudioView.setVisibility(View.VISIBLE);
        } else {
            binding.floatingAudioView.setVisibility(View.GONE);
        }
    }

    private void onFloatingVisibilityChanged(boolean isVisible) {
        floatingAudioVisible = isVisible;
        updateFloatingVisibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener created in domReady so the audio manager stops calling into
        // this fragment.
        if (audioListener != null) {
            MomentAudioManager.getInstance().removeListener(audioListener);
        }
    }

    /**
     * Relays audio manager events to the page through the bridge and reads fragment state through
     * bridge.fragment.
     */
    public static class AudioPlayerListener implements MomentAudioManager.Listener {
        public final HybridDomBridge bridge;

        public AudioPlayerListener(HybridDomBridge bridge) {
            this.bridge = bridge;
        }

        @Override
        public void onPlayStateChanged(Audio audio) {
            // Play state changes are ignored unless this article's audio is the current one.
            if (!bridge.fragment.isCurrentAudio(bridge.fragment.article.getAudio())) {
                return;
            }
            bridge.syncPlayState();
        }

        @Override
        public void onProgress(int progress, int duration) {
            long now = System.currentTimeMillis();
            // The timer is pushed at most once per interval whatever is playing, while the
            // progress push below also needs this article's audio to be current.
            if (now - bridge.fragment.lastTimerSyncTime > bridge.fragment.timerSyncInterval) {
                bridge.syncTimer();
                bridge.fragment.lastTimerSyncTime = now;
            }

            if (!bridge.fragment.isCurrentAudio(bridge.fragment.article.getAudio())) {
                return;
            }

            if (now - bridge.fragment.lastProgressSyncTime > bridge.fragment.progressSyncInterval) {
                bridge.syncProgress();
                bridge.fragment.lastProgressSyncTime = now;
            }

        }

        @Override
        public void onArticleChanged(Article article) {
        }

        @Override
        public void onPlayStart(Audio audio) {
            // Ignored once the activity is gone.
            if (!ActivityUtils.isAlive(bridge.fragment.getContext())) {
                return;
            }
            // If another article started playing, the user is taken to that article's audio page
            // and this activity finishes; otherwise the floating bar is restored and the page's
            // play state refreshed.
            if (!bridge.fragment.isCurrentAudio(bridge.fragment.article.getAudio())) {
                AudioJumper.jump(bridge.fragment.getFbActivity(), MomentAudioManager.getInstance().getCurrentArticle());
                bridge.fragment.getFbActivity().finish();
            } else {
                // 还原底部控制条
                bridge.webView.post(this::restoreFloatingAudio);
                bridge.syncPlayState();
            }
        }

        private void restoreFloatingAudio() {
            bridge.fragment.floatingAudioManager.restore();
        }
    }

    /**
     * Receives domReady from the page and pushes audio state into it; each sync waits 100 ms, then
     * loads a javascript: URL that calls hybridAudioListener only if the page defines it.
     */
    public static class HybridDomBridge extends ArticleWebView.PageStateJsBridge {
        public final ArticleDetailFragment fragment;
        public final WebView webView;

        public HybridDomBridge(ArticleDetailFragment fragment, WebView webView) {
            this.fragment = fragment;
            this.webView = webView;
        }

        @Override
        @JavascriptInterface
        public void domReady() {
            // A page opened while its own audio is current gets state, rate, progress and timer at
            // once.
            if (fragment.isCurrentAudio(fragment.article.getAudio())) {
                syncPlayState();
                syncPlayRate();
                syncProgress();
                syncTimer();
            }
            // The previous listener is removed first, so a page that reports ready twice does not
            // get duplicate updates.
            if (fragment.audioListener != null) {
                MomentAudioManager.getInstance().removeListener(fragment.audioListener);
            }
            fragment.audioListener = new AudioPlayerListener(this);
            MomentAudioManager.getInstance().addListener(fragment.audioListener);
        }

        public final void syncTimer() {
            webView.postDelayed(() -> pushTimer(webView), 100);
        }

        public final void syncProgress() {
            webView.postDelayed(() -> pushProgress(webView), 100);
        }

        public final void syncPlayState() {
            webView.postDelayed(() -> pushPlayState(webView), 100);
        }

        public final void syncPlayRate() {
            webView.postDelayed(() -> pushPlayRate(webView), 100);
        }

        private void pushPlayRate(WebView webView) {
            // Each push runs 100 ms after being scheduled, so it checks the activity is still
            // alive first.
            if (!ActivityUtils.isAlive(fragment.getContext())) {
                return;
            }
            // The current speed is formatted into the script as a quoted string.
            String url = String.format("javascript:if (window['hybridAudioListener']) " +
                    "hybridAudioListener.onPlayRateChange('%s');",
                    MomentAudioManager.getInstance().getSpeed()
            );
            webView.loadUrl(url);
            // Each script URL is also passed to the Sensors Data helper after loading.
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }

        private void pushPlayState(WebView webView) {
            if (!ActivityUtils.isAlive(fragment.getContext())) {
                return;
            }
            // Playing means an audio is loaded and the manager reports playing; any other case
            // sends onPause.
            boolean isPlaying = MomentAudioManager.getInstance().getCurrentAudio() != null
                    && MomentAudioManager.getInstance().isPlaying();
            String onPlayUrl = String.format("javascript:if (window['hybridAudioListener']) " +
                    "hybridAudioListener.onPlay();");
            String onPauseUrl = String.format("javascript:if (window['hybridAudioListener']) " +
                    "hybridAudioListener.onPause();");
            if (isPlaying) {
                webView.loadUrl(onPlayUrl);
                SensorsDataAutoTrackHelper.loadUrl2(webView, onPlayUrl);
            } else {
                webView.loadUrl(onPauseUrl);
                SensorsDataAutoTrackHelper.loadUrl2(webView, onPauseUrl);
            }
        }

        private void pushProgress(WebView webView) {
            if (!ActivityUtils.isAlive(fragment.getContext())) {
                return;
            }
            // Progress is sent as 0 when no audio is loaded.
            String url = String.format("javascript:if (window['hybridAudioListener']) " +
                            "hybridAudioListener.onProgressChanged('%s');",
                    MomentAudioManager.getInstance().getCurrentAudio() == null ? 0
                            : MomentAudioManager.getInstance().getProgress()
            );
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }

        private void pushTimer(WebView webView) {
            if (!ActivityUtils.isAlive(fragment.getContext())) {
                return;
            }
            // Remaining time is sent only when a timer type is set; otherwise 0.
            String url = String.format("javascript:if (window['hybridAudioListener']) " +
                            "hybridAudioListener.onTimerSync('%s');",
                    AudioRepeatPlayManager.getInstance().getTimerType() != 0
                            ? AudioRepeatPlayManager.getInstance().getRemainingTime() : 0
            );
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }
}
