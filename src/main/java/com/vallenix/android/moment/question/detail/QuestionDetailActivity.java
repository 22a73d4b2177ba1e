/*
 * Shows one question with its paged comment list and a bottom action bar. onCreate records a start
 * time and fetches the question detail on an IO thread. Only when that detail arrives does
 * initViews build the paging list, the comment adapter and the action bar bindings. Like,
 * favorite, delete and follow actions each clear earlier observers from a presenter LiveData,
 * observe a fresh one and then send the request, so the screen changes only inside the observer
 * callback. Comments are written in a separate editor started for a result, and finish hands the
 * question's like and comment state back to the caller.
 */
package com.vallenix.android.moment.question.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.bean.ExtendInfo;
import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.comment.CommentActionsView;
import com.vallenix.android.moment.comment.CommentParam;
import com.vallenix.android.moment.comment.CommentViewHolder;
import com.vallenix.android.moment.comment.data.Comment;
import com.vallenix.android.moment.effect.EffectViewManager;
import com.vallenix.android.moment.home.feed.data.Attribute;
import com.vallenix.android.moment.question.data.QuestionDetail;
import com.vallenix.android.network.api2.exception.ApiFailException;
import com.vallenix.android.network.form.BaseForm;
import com.vallenix.android.paging.PagingHelper;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.AccountManager;
import unnamed.EmptyObserver;
import unnamed.ApiPaths;
import unnamed.ApiRequester;
import io.reactivex.schedulers.Schedulers;
import unnamed.BlockDraft;
import unnamed.BottomBarConfig;
import unnamed.BroadcastRegistration;
import unnamed.CallbackResult;
import unnamed.CollectionHelper;
import unnamed.CommentActionPresenter;
import unnamed.QuestionCommentAdapter;
import unnamed.CommentDraftManager;
import unnamed.CommentEditorLauncher;
import unnamed.CommentListData;
import unnamed.ExploreActionViewModel;
import unnamed.LoginAwareRunner;
import unnamed.LoginHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.Observer;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.ShareCallback;
import unnamed.ShareContent;
import unnamed.ShareDialog;
import unnamed.StatisticsLogger;
import unnamed.StringUtils;
import unnamed.ViewTimeTracker;

/**
 * Both routes open this screen; the second one supplies questionId as a path segment.
 */
@Route(value = {"/{device}/question/detail", "/{device}/question/detail/{questionId}"})
public class QuestionDetailActivity extends BaseActivity {
    @BindView(R.id.pull_refresh_container)
    public PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.list_view)
    public RecyclerView recyclerView;
    @BindView(R.id.comment_actions_view)
    public CommentActionsView commentActionsView;
    // Filled from the path segment or from a request parameter named "id", and sent as
    // "questionId" in requestQuestionDetail.
    @PathVariable
    @RequestParam(alternate = "id")
    private long questionId;
    // When above 0 it is sent with the detail request and copied into the question's ExtendInfo,
    // so later like, favorite, comment and delete calls pass it as reqId instead of -1.
    @RequestParam
    private long reqIdFromFeed;
    // Taken from elapsedRealtime in onCreate; onDestroy reports the time elapsed since then.
    public long startTime;
    public ExploreActionViewModel actionPresenter = new ExploreActionViewModel();
    // Stays null until the first successful load; finish and onDestroy check for null, while the
    // click handlers can only run after initViews, so a detail exists by then.
    public QuestionDetail questionDetail;
    public QuestionCommentAdapter commentAdapter;
    public CommentActionPresenter commentPresenter;
    public PagingHelper<BaseData, Long, RecyclerView.ViewHolder> pagingHelper = new PagingHelper<>();
    public CommentListData dataSource;
    // The comment being replied to when the editor was last opened, or null for a top-level
    // comment; onActivityResult reads it to choose between counting and replying.
    public Comment replyComment;
    // Passed to CommentListData and the adapter, and checked in the layout listener set up by
    // initViews.
    @RequestParam
    // 大于0时，列表布局完成后滚动到评论处
    private long commentId;
    // Set once the scroll to the requested comment has run, so later layout passes do not scroll
    // again.
    public boolean scrolledToComment = false;
    // Passed unchanged into CommentParam and into the comment detail route.
    public boolean addForward = false;
    // Holds the draft target returned by the editor with result 10001.
    public long targetId;

    @Override
    public int getLayoutId() {
        return R.layout.moment_question_detail_activity;
    }

    @Override
    public BroadcastRegistration createBroadcastRegistration() {
        // Adds "pay_focus_success" to the inherited registration so that onBroadcast receives it.
        return super.createBroadcastRegistration().add("pay_focus_success", this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = SystemClock.elapsedRealtime();
        // The fetch is asynchronous; nothing in the list or the action bar is set up until it
        // succeeds.
        loadQuestionDetail();
    }

    @Override
    public void onBroadcast(Intent intent) {
        super.onBroadcast(intent);
        // The action is checked for emptiness before equals, so a broadcast without an action is
        // skipped.
        if (intent != null && !StringUtils.isEmpty(intent.getAction())
                && intent.getAction().equals("pay_focus_success")) {
            // Goes through LoginAwareRunner and fetches the detail again, which runs initViews a
            // second time with the new data.
            LoginAwareRunner.run(getHostActivity(), () -> reloadQuestion());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 1995 is the request code that openCommentDialog gives to the editor; a null result
        // Intent is ignored whatever the result code.
        if (requestCode == 1995) {
            if (data == null) {
                return;
            }
            if (resultCode == RESULT_OK) {
                // The posted comment is read from the extra keyed by the Comment class name.
                Comment newComment = (Comment) data.getSerializableExtra(Comment.class.getName());
                if (replyComment == null) {
                    StatisticsLogger.logEvent(30060019L,
                            questionDetail.getAnswer() != null ? "1" : "2");
                } else {
                    StatisticsLogger.logEvent(30060021L);
                }
                Question question = questionDetail.getQuestion();
                // Only top-level comments raise the question's count, for example from 12 to 13;
                // replies leave it unchanged here.
                if (replyComment == null) {
                    question.setCommentNum(question.getCommentNum() + 1);
                    refreshCommentCount(commentActionsView, questionDetail);
                }
                // The adapter places the new comment under replyComment, or at top level when that
                // is null, and returns its row, which is then scrolled into view.
                int pos = commentAdapter.addComment(replyComment, newComment);
                recyclerView.scrollToPosition(pos);
                // Resets the input bar to the default hint, so the next tap writes a top-level
                // comment.
                setupCommentAction(commentActionsView, questionDetail, null);
                EffectViewManager.getInstance().showEffect(newComment.getComment(), "评论");

            } else if (resultCode == 10001) {
                targetId = data.getLongExtra("targetId", 0L);
                loadDraft(targetId);
            }
        } else {
            // Other codes, such as 1994 from the comment detail route, go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // View time is reported only if a question was loaded; the duration is in milliseconds.
        if (questionDetail != null && questionDetail.getQuestion() != null) {
            ViewTimeTracker.track(questionDetail.getQuestion(), SystemClock.elapsedRealtime() - startTime, 1,
                    getPageId());
        }
    }

    @Override
    public void finish() {
        // If the detail never loaded, no result is set. Type 5 is the same target type used for
        // the question in the like and favorite requests.
        if (questionDetail != null) {
            Question question = questionDetail.getQuestion();
            Attribute attribute = new Attribute();
            attribute.setType(5);
            attribute.setId(question.getId());
            attribute.setLike(question.getIsLiked());
            attribute.setLikeNum(question.getLikeNum());
            attribute.setCommentNum(question.getCommentNum());
            Intent intent = new Intent();
            intent.putExtra(Attribute.class.getName(), attribute);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    // ----------------数据-----------------

    public final void loadQuestionDetail() {
        // requestQuestionDetail runs on an IO thread, and the result is delivered on the main
        // thread.
        ApiRequester.create(this::requestQuestionDetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<QuestionDetail>() {
                    @Override
                    public void onNext(QuestionDetail value) {
                        super.onNext(value);
                        // A missing detail or question shows a load-failure toast and closes the
                        // screen.
                        if (value == null || value.getQuestion() == null) {
                            ToastUtils.showShort("加载失败");
                            QuestionDetailActivity.this.finish();
                        } else {
                            // Creates an ExtendInfo when the question has none, so the reqId reads
                            // elsewhere find the feed value.
                            if (reqIdFromFeed > 0) {
                                ExtendInfo extendInfo = value.getQuestion().getExtendInfo();
                                if (extendInfo == null) {
                                    extendInfo = new ExtendInfo();
                                }
                                extendInfo.setReqId(reqIdFromFeed);
                                value.getQuestion().setExtendInfo(extendInfo);
                            }
                            questionDetail = value;
                            // Runs on every successful load, including reloads after the
                            // broadcast.
                            initViews();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // API failures show the server's message, any other error shows a generic
                        // one, and the screen closes in both cases.
                        if (e instanceof ApiFailException) {
                            ToastUtils.showShort(((ApiFailException) e).getMsg());
                        } else {
                            ToastUtils.showShort("加载失败");
                        }
                        QuestionDetailActivity.this.finish();
                    }
                });
    }

    private void reloadQuestion() {
        loadQuestionDetail();
    }

    // Returns its argument unchanged.
    public static ShareInfo unwrapShareInfo(ShareInfo shareInfo) throws Exception {
        return shareInfo;
    }

    // shareType is ignored: every share type gets the same ShareInfo, returned when the provider
    // is called.
    public static ShareContent.ShareInfoProvider createShareItem(ShareInfo shareInfo, Integer shareType) {
        return () -> unwrapShareInfo(shareInfo);
    }

    // ----------------点击事件-----------------

    @SensorsDataInstrumented
    private void onCommentCountClick(View v) {
        // Scrolls to position 1, the same row used to jump to a requested comment in initViews.
        recyclerView.scrollToPosition(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onFavorClick(QuestionDetail detail, CommentActionsView actionsView, Question question,
            View v) {
        // Removes every observer this activity holds on the favorite LiveData before adding one,
        // so repeated taps do not stack callbacks.
        actionPresenter.getFavoriteLiveData(false)
                .removeObservers(QuestionDetailActivity.this);
        actionPresenter.getFavoriteLiveData(true)
                .observe(QuestionDetailActivity.this, new Observer<CallbackResult>() {
                    @Override
                    public void onChanged(@Nullable CallbackResult callbackResult) {
                        // State 1 means success and state 2 means failure; any other state is
                        // ignored and the observer stays attached.
                        switch (callbackResult.getState()) {
                            case 1:
                                // 请求成功才修改界面
                                if (!detail.isFavored()) {
                                    // Logged only when adding a favorite, because the flag is read
                                    // before it is flipped below.
                                    StatisticsLogger.logEvent(30060020L, "userstastus",
                                            detail.getAnswer() != null ? "1" : "2");
                                }
                                detail.setFavored(!detail.isFavored());
                                refreshFavorState(actionsView, detail);
                                actionPresenter.getFavoriteLiveData(false)
                                        .removeObservers(QuestionDetailActivity.this);
                                break;
                            case 2:
                                ToastUtils.showShort(detail.isFavored() ? "取消收藏失败" : "收藏失败");
                                actionPresenter.getFavoriteLiveData(false)
                                        .removeObservers(QuestionDetailActivity.this);
                                break;
                        }
                    }
                });
        // Falls back to -1 when the question has no ExtendInfo.
        long reqId;
        if (question.getExtendInfo() != null) {
            reqId = question.getExtendInfo().getReqId();
        } else {
            reqId = -1;
        }
        // Sends the current state, before any flip, along with target type 5 for the question.
        actionPresenter.toggleFavorite(detail.isFavored(),
                question.getId(),
                5,
                reqId,
                getPageId());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onShareClick(Question question, View v) {
        shareQuestion(question);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Guests are sent to login; everyone else gets the editor.
    private void onCommentClick(Comment replyData, Question question) {
        // 未登录
        if (AccountManager.getInstance().isGuest()) {
            LoginHelper.toLogin(getHostActivity(), false);
        } else {
            openCommentDialog(replyData, question);
        }
    }

    public final void likeComment(Comment comment) {
        // Also handles unliking, since the direction comes from comment.isLike(). It shares the
        // like LiveData with onLikeClick, so starting either one drops the other's observers.
        actionPresenter.getLikeLiveData(false)
                .removeObservers(QuestionDetailActivity.this);
        actionPresenter.getLikeLiveData(true)
                .observe(QuestionDetailActivity.this, new Observer<CallbackResult>() {
                    @Override
                    public void onChanged(@Nullable CallbackResult callbackResult) {
                        switch (callbackResult.getState()) {
                            case 1:
                                // 请求成功才修改界面
                                if (!comment.isLike()) {
                                    StatisticsLogger.logEvent(30060022L);
                                }
                                comment.setIsLike(!comment.isLike());
                                // The flag is flipped first, so the count moves in the same
                                // direction; for example, an unlike of a comment with 4 likes
                                // leaves 3.
                                comment.setLikeNum(comment.getLikeNum() + (!comment.isLike() ? -1 : 1));
                                commentAdapter.updateComment(comment);
                                actionPresenter.getLikeLiveData(false)
                                        .removeObserver(this);
                                break;
                            case 2:
                                actionPresenter.getLikeLiveData(false)
                                        .removeObserver(this);
                                break;
                        }
                    }
                });
        // Type 2 marks a comment target, and no reqId is sent (-1).
        actionPresenter.toggleLike(comment.isLike(),
                comment.getId(),
                2,
                -1L,
                getPageId());
    }

    @SensorsDataInstrumented
    private void onLikeClick(Question question, QuestionDetail detail, CommentActionsView acitonsView, View v) {
        actionPresenter.getLikeLiveData(false)
                .removeObservers(QuestionDetailActivity.this);
        actionPresenter.getLikeLiveData(true)
                .observe(QuestionDetailActivity.this, new Observer<CallbackResult>() {
                    @Override
                    public void onChanged(@Nullable CallbackResult callbackResult) {
                        switch (callbackResult.getState()) {
                            case 1:
                                // 请求成功才修改界面
                                if (!question.getIsLiked()) {
                                    StatisticsLogger.logEvent(30060018L,
                                            detail.getAnswer() != null ? "1" : "2");
                                }
                                question.setIsLiked(!question.getIsLiked());
                                // For example, liking a question with 9 likes sets the flag to
                                // true and the count to 10.
                                question.setLikeNum(question.getLikeNum() + (!question.getIsLiked() ? -1 : 1));
                                refreshLikeState(acitonsView, detail);
                                actionPresenter.getLikeLiveData(false)
                                        .removeObservers(QuestionDetailActivity.this);
                                break;
                            case 2:
                                // The toast reads the unflipped flag, so it names the action that
                                // failed.
                                ToastUtils.showShort(question.getIsLiked() ? "取消点赞失败" : "点赞失败");
                                actionPresenter.getLikeLiveData(false)
                                        .removeObservers(QuestionDetailActivity.this);
                                break;
                        }
                    }
                });
        long reqId;
        if (question.getExtendInfo() != null) {
            reqId = question.getExtendInfo().getReqId();
        } else {
            reqId = -1;
        }
        actionPresenter.toggleLike(question.getIsLiked(),
                question.getId(),
                5,
                reqId,
                getPageId());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    // ----------------视图设置-----------------

    public final void refreshActions(CommentActionsView acitonsView,
            QuestionDetail detail) {
        // Runs three guest checks in a row (like, favor, share), and for a guest each one binds its
        // button to open the login screen on click. The input and comment count are bound even for guests.
        setupCommentAction(acitonsView, detail, null);
        // Binds the comment count with its scroll action for every user, guests included.
        refreshCommentCount(acitonsView, detail);
        refreshLikeState(acitonsView, detail);
        refreshFavorState(acitonsView, detail);
        refreshShareState(acitonsView, detail);
    }

    public final void refreshFavorState(CommentActionsView acitonsView, QuestionDetail detail) {
        // 未登录
        if (AccountManager.getInstance().isGuest()) {
            // Guests still see the current favorite state, but tapping leads to login.
            acitonsView.bindFavor(detail.isFavored(), v -> LoginHelper.toLogin(getHostActivity(), false));
            return;
        }

        Question question = detail.getQuestion();
        acitonsView.bindFavor(detail.isFavored(),
                v -> onFavorClick(detail, acitonsView, question, v));
    }

    public final void refreshLikeState(CommentActionsView acitonsView, QuestionDetail detail) {
        // 未登录
        if (AccountManager.getInstance().isGuest()) {
            // Same guest rule as the favorite button, applied to likes.
            acitonsView.bindLike(detail.getQuestion().getIsLiked(), v -> LoginHelper.toLogin(getHostActivity(), false));
            return;
        }
        Question question = detail.getQuestion();
        acitonsView.bindLike(detail.getQuestion().getIsLiked(),
                v -> onLikeClick(question, detail, acitonsView, v));
    }

    public final void refreshCommentCount(CommentActionsView acitonsView, QuestionDetail detail) {
        // Tapping the count jumps to the comment list.
        acitonsView.bindCommentNum(detail.getQuestion().getCommentNum(), v -> onCommentCountClick(v));
    }

    // For guests the share button leads to login instead of the share dialog.
    public final void refreshShareState(CommentActionsView acitonsView, QuestionDetail detail) {
        // 未登录
        if (AccountManager.getInstance().isGuest()) {
            acitonsView.bindShare(v -> LoginHelper.toLogin(getHostActivity(), false));
            return;
        }
        Question question = detail.getQuestion();
        acitonsView.bindShare((v) -> onShareClick(question, v));
    }

    // replyData sets both the hint and the editor target for the next tap on the input bar; null
    // means a top-level comment.
    public final void setupCommentAction(CommentActionsView acitonsView, QuestionDetail detail, Comment replyData) {
        Question question = detail.getQuestion();
        acitonsView.bindInput(getReplyHint(replyData),
                () -> onCommentClick(replyData, question));
    }

    /**
     * 必须在问题详情加载完成后调用
     */
    public final void initViews() {
        // The detail must already be set, because its question id and data feed the data source
        // and the adapter.
        pagingHelper.init(findViewById(R.id.container));
        dataSource = new CommentListData(questionDetail, questionDetail.getQuestion().getId(),
                5, commentId);
        commentPresenter = new CommentActionPresenter(getPageId());
        // The adapter pages through dataSource::loadMore and receives commentId, the same id used
        // for the initial scroll.
        commentAdapter = new QuestionCommentAdapter(dataSource::loadMore, questionDetail,
                createPageConfig(),
                createCommentListener(), commentId);
        pagingHelper.attach(this, dataSource, commentAdapter);
        // Pull-to-refresh stays off; new data comes only from paging or from a reload of the whole
        // detail.
        ptrFrameLayout.setEnabled(false); // 禁用刷新

        refreshActions(commentActionsView, questionDetail);

        // 带评论id时滚动到评论位置
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Scrolls once and then detaches the listener, so later layouts cost nothing.
            private void scrollToCommentAndMark() {
                recyclerView.scrollToPosition(1);
                scrolledToComment = true;
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            @Override
            public void onGlobalLayout() {
                // Waits until at least two rows are laid out and posts the scroll so it runs after
                // the current layout pass.
                if (commentId > 0 && recyclerView.getChildCount() >= 2 && !scrolledToComment) {
                    recyclerView.post(() -> scrollToCommentAndMark());
                }
            }
        });
    }

    public final BottomBarConfig createPageConfig() {
        return new BottomBarConfig.Builder().build(getHostActivity());
    }

    // A top-level comment targets the question (id, type 5), and a reply targets the comment (id,
    // type 2); for example, replying to comment 88 gives target 88, type 2 and a "回复：" hint.
    public final void openCommentDialog(Comment replyData, Question question) {
        long reqId;
        if (question.getExtendInfo() != null) {
            reqId = question.getExtendInfo().getReqId();
        } else {
            reqId = -1;
        }
        // Stored so that onActivityResult knows whether the result was a reply.
        replyComment = replyData;
        long targetId;
        int targetType;
        if (replyData == null) {
            targetId = question.getId();
            targetType = 5;
        } else {
            targetId = replyData.getId();
            targetType = 2;
        }
        CommentEditorLauncher.launch(this, new CommentParam(targetId, targetType, reqId,
                getReplyHint(replyData),
                getPageId(), addForward, 0, ""), 1995);

        // Uses the local target, not the field, to show any saved draft for it in the input bar.
        loadDraft(targetId);
    }

    public final void loadDraft(long targetId) {
        BlockDraft draft = CommentDraftManager.getInstance().getDraft(targetId);
        // Shows the draft text when one exists; otherwise the input is cleared.
        if (draft != null && draft.content != null) {
            commentActionsView.setInputContent(draft.content.getText().toString());
        } else {
            commentActionsView.setInputContent("");
        }
    }

    public final void shareQuestion(Question question) {
        ShareInfo shareInfo = new ShareInfo();
        String title = question.getTitle();
        shareInfo.setTitle(title);
        // Joins the title and the content URL with one space, so title "Why" and URL u give "Why
        // u".
        shareInfo.setText(title + " " + question.getContentUrl());
        shareInfo.setDescription(question.getContent());
        shareInfo.setJumpUrl(question.getContentUrl());

        // The first image becomes the thumbnail only when the list is not empty.
        if (CollectionHelper.notEmpty(question.getImgUrls())) {
            shareInfo.setThumbUrl(question.getImgUrls().get(0));
        }

        new ShareDialog(QuestionDetailActivity.this, getDialogManager(), (shareType) -> createShareItem(shareInfo, shareType),
                new int[]{0, 1, 2, 3, 4}) {
            @Override
            public ShareContent.ShareListener getShareListener(int shareType) {
                // Wraps the dialog's default listener for each share type; the success override
                // only calls the default.
                return new ShareCallback(super.getShareListener(shareType)) {
                    @Override
                    public void onShareSucceeded(ShareInfo shareInfo) {
                        super.onShareSucceeded(shareInfo);
                    }
                };
            }
        }.show(true);
    }

    public final CommentViewHolder.CommentActionListener createCommentListener() {
        return new CommentViewHolder.CommentActionListener() {
            @Override
            public void onContentClick(Comment comment, int position) {
                // For signed-in users, a tap on a comment turns the input bar into a reply to it
                // and opens the editor.
                if (AccountManager.getInstance().isGuest()) {
                    LoginHelper.toLogin(getHostActivity(), false);
                    return;
                }
                setupCommentAction(commentActionsView, questionDetail, comment);
                openCommentDialog(comment, questionDetail.getQuestion());
            }

            @Override
            public void onUnlike(Comment comment, int position) {
                likeComment(comment);
            }

            @Override
            public void onSecondaryCommentClick(Comment comment, int position) {
                Question question = questionDetail.getQuestion();
                // Opens the comment detail with request code 1994; its result reaches
                // super.onActivityResult.
                Router.getInstance().open(getHostActivity(), new RouteRequest.Builder()
                        .uri("/moment/comment/detail")
                        .param("primaryComment", comment)
                        .param("reqId",
                                question.getExtendInfo() != null ? question.getExtendInfo().getReqId() : -1L)
                        .param("addForward", addForward)
                        .requestCode(1994)
                        .build());
            }

            @Override
            public void onDelete(Comment comment, int position) {
                deleteComment(comment);
            }

            @Override
            public void onTopped(Comment comment, int position) {
                // Moving comments to the top or back again is done in the adapter only.
                commentAdapter.topComment(comment);
            }

            @Override
            public void onUntopped(Comment comment, int position) {
                commentAdapter.untopComment(comment, position);
            }

            @Override
            public void onBlockUser(Comment comment, int position) {
                // Calls the follow request on the comment sender's user id.
                followCommentSender(comment);
            }

            @Override
            public void onAvatarClick(Comment comment, int position) {
                // The profile route is built from the sender's user id.
                Router.getInstance().open(getHostActivity(),
                        "/moment/home/" + comment.getSenderUser().getUserId());
            }

            @Override
            public void onLike(Comment comment, int position) {
                likeComment(comment);
            }
        };
    }

    public final void deleteComment(Comment comment) {
        Question question = questionDetail.getQuestion();
        // Same pattern as the like handlers: clear old observers, observe a fresh LiveData, then
        // send the request.
        commentPresenter.getDeleteLiveData(false).removeObservers(QuestionDetailActivity.this);
        commentPresenter.getDeleteLiveData(true).observe(QuestionDetailActivity.this,
                new Observer<CallbackResult>() {
            @Override
            public void onChanged(@Nullable CallbackResult callbackResult) {
                switch (callbackResult.getState()) {
                    case 1:
                        commentAdapter.removeComment(comment);
                        // Subtracts the comment and its replies; for example, a count of 20 and a
                        // comment with 3 replies leave 16.
                        question.setCommentNum(question.getCommentNum() - 1 - comment.getChildCommentNum());
                        refreshCommentCount(commentActionsView, questionDetail);
                        // 状态置空
                        commentPresenter.getDeleteLiveData(false).removeObserver(this);
                        break;
                    case 2:
                        // 状态置空
                        commentPresenter.getDeleteLiveData(false).removeObserver(this);
                        break;
                }
            }
        });

        long reqId;
        if (question.getExtendInfo() != null) {
            reqId = question.getExtendInfo().getReqId();
        } else {
            reqId = -1;
        }
        commentPresenter.deleteComment(comment.getId(),
                getPageId(),
                reqId);
    }

    public final void followCommentSender(Comment comment) {
        long userId = comment.getSenderUser().getUserId();
        // The observer only detaches itself when the request succeeds (1) or fails (2); nothing on
        // screen changes.
        commentPresenter.getFollowLiveData(false).removeObservers(QuestionDetailActivity.this);
        commentPresenter.getFollowLiveData(true).observe(QuestionDetailActivity.this,
                new Observer<CallbackResult>() {
            @Override
            public void onChanged(CallbackResult callbackResult) {
                switch (callbackResult.getState()) {
                    case 1:
                    case 2:
                        // 状态置空
                        commentPresenter.getFollowLiveData(false).removeObserver(this);
                        break;
                }
            }
        });

        commentPresenter.follow(userId);
    }

    public final String getPageId() {
        // This fixed page id goes into every request, statistics event and view-time report made
        // here.
        return "vallenix.feeds.qa.detail";
    }

    public final String getReplyHint(Comment data) {
        // Falls back to the default hint when there is no reply target or it has no sender.
        if (data == null || data.getSenderUser() == null) {
            return getString(R.string.comment_add_hint);
        } else {
            return String.format("回复：%s", data.getSenderUser().getDisplayName());
        }
    }

    // Runs on the IO thread through ApiRequester.create; reqId is added only when the feed
    // supplied a positive value.
    private QuestionDetail requestQuestionDetail() throws Exception {
        BaseForm form = new BaseForm();
        form.addParam("questionId", questionId);
        form.addParam("pageId", getPageId());
        if (reqIdFromFeed > 0) {
            form.addParam("reqId", reqIdFromFeed);
        }
        return (QuestionDetail) ApiRequester.execute(ApiPaths.getUrl("/qa/info"), form, QuestionDetail.class);
    }
}
