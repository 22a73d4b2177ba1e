/*
 * Shows one comment thread opened from a notification: it checks the routed subject and comment
 * ids, builds a paged list through CommentDetailModel, CommentListAdapter and PagingHelper, and
 * scrolls once to the target item after the first layout. Taps from list rows arrive through the
 * listener from createItemListener and lead to reply, delete, like, top and follow requests. Each
 * request's result is read from a LiveData observer that removes itself on state 1 or 2. Replying
 * first resolves a subject label, then opens the comment editor under REQUEST_CODE_CREATE, and
 * onActivityResult either inserts the new comment or restores a saved draft into the input.
 */
package com.vallenix.android.moment.comment.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.comment.CommentParam;
import com.vallenix.android.moment.comment.CommentViewHolder;
import com.vallenix.android.moment.comment.data.Comment;
import com.vallenix.android.moment.effect.EffectViewManager;
import com.vallenix.android.paging.LoadState;
import com.vallenix.android.paging.PagingHelper;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.AccountManager;
import unnamed.ArticleService;
import unnamed.BlockDraft;
import unnamed.CallbackResult;
import unnamed.CommentAction;
import unnamed.CommentActionPresenter;
import unnamed.CommentDetailModel;
import unnamed.CommentDraftManager;
import unnamed.CommentEditorLauncher;
import unnamed.CommentListAdapter;
import unnamed.ExploreActionViewModel;
import unnamed.LoginHelper;
import androidx.lifecycle.Observer;
import unnamed.Router;
import unnamed.RouteRequest;
import unnamed.StatisticsLogger;
import unnamed.ValueCallback2;

@Route("/moment/notification/comment/detail")
public class NotificationCommentDetailActivity extends BaseActivity {

    /**
     * Request code shared by launchActivity and onActivityResult; results with any other request
     * code go to the superclass.
     */
    private static final int REQUEST_CODE_CREATE = 1995;

    /**
     * The three ids below default to zero when unset, and onCreate closes the page unless all of
     * them are positive.
     */
    @RequestParam
    private long subjectId;
    @RequestParam
    private int subjectType;
    @RequestParam
    private long commentId;
    @RequestParam
    private String subjectUrl;

    @BindView(R.id.pull_refresh_container)
    public PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.list_view)
    public RecyclerView recyclerView;
    @BindView(R.id.input)
    public TextView inputView;

    public CommentDetailModel detailModel;
    public ExploreActionViewModel likeState = new ExploreActionViewModel();
    public CommentListAdapter adapter;
    public PagingHelper<BaseData, Long, RecyclerView.ViewHolder> pagingManager = new PagingHelper<>();
    public CommentActionPresenter operationModel;

    /**
     * Set once the scroll to the target item has run, so later layout passes do not scroll again.
     */
    public boolean scrolledToTarget = false;
    /**
     * Written by onActivityResult from the editor's targetId extra just before the draft stored
     * under it is restored.
     */
    public long pendingTargetId;
    public boolean isEditing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any id of zero or below closes the page after a short toast; the return keeps initViews
        // from running on a finishing activity.
        if (subjectId <= 0 || subjectType <= 0 || commentId <= 0) {
            ToastUtils.showShort("加载失败");
            finish();
            return;
        }
        StatisticsLogger.logEvent(30020010L);
        initViews();
    }

    public String getPageTag() {
        return "vallenix.feeds.comment.detail";
    }

    @Override
    public int getLayoutId() {
        return R.layout.moment_comment_detail_activity;
    }

    /**
     * Order matters: the paging helper is initialised with the container before bind wires the
     * model to the adapter, and the adapter gets loadNextPage so it can request further pages
     * itself. Pull-to-refresh is switched off, and the input starts with the default hint for
     * replying to the main comment.
     */
    public final void initViews() {
        detailModel = new CommentDetailModel(subjectId, subjectType, commentId);
        operationModel = new CommentActionPresenter(getPageTag());
        pagingManager.init(findViewById(R.id.container));
        adapter = new CommentListAdapter(
                detailModel::loadNextPage,
                createItemListener(),
                createSubjectFilter(),
                commentId
        );
        pagingManager.bind(this, detailModel, adapter);
        this.ptrFrameLayout.setEnabled(false);

        detailModel.getLoadState().observe(this, this::onLoadStateChanged);
        updateInputHint(null);

        // Scroll to the target comment once the list has laid out its first items.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waits until at least two children are laid out, because position 1 is the item
                // scrolled to; the post defers the scroll until after the current layout pass.
                if (commentId > 0 && recyclerView.getChildCount() >= 2 && !scrolledToTarget) {
                    recyclerView.post(() -> {
                        scrollToTarget();
                        // Inside the lambda, this still refers to the anonymous listener, so the
                        // listener removes itself after the scroll.
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    });
                }
            }

            private void scrollToTarget() {
                recyclerView.scrollToPosition(1);
                scrolledToTarget = true;
            }
        });
    }

    @NonNull
    public final CommentViewHolder.CommentActionListener createItemListener() {
        return new CommentViewHolder.CommentActionListener() {

            @Override
            public void onSecondaryCommentClick(Comment comment, int mainComment) {

            }

            @Override
            public void onContentClick(Comment comment, int mainComment) {
                // Guests are sent to login instead of replying; otherwise the input hint and its
                // tap target switch to this comment before the editor opens.
                if (AccountManager.getInstance().isGuest()) {
                    LoginHelper.toLogin(NotificationCommentDetailActivity.this.getActivity(), false);
                    return;
                }
                updateInputHint(comment);
                replyToComment(comment);
            }

            @Override
            public void onDelete(Comment comment, int mainComment) {
                deleteComment(comment);
            }

            @Override
            public void onTopped(Comment comment, int mainComment) {
                adapter.topComment(comment);
            }

            @Override
            public void onUntopped(Comment comment, int mainComment) {
                adapter.untopComment(comment, mainComment);
            }

            @Override
            public void onUnlike(Comment comment, int mainComment) {
                toggleCommentLike(comment);
            }

            @Override
            public void onLike(Comment comment, int mainComment) {
                toggleCommentLike(comment);
            }

            @Override
            public void onBlockUser(Comment comment, int mainComment) {
                followUser(comment);
            }

            @Override
            public void onAvatarClick(Comment comment, int mainComment) {
                // Builds the home route from the sender's user id.
                Router.getInstance().open(getActivity(), "/moment/home/" + comment.getSenderUser().getUserId());
            }
        };

    }

    public final CommentAction<Comment, Boolean> createSubjectFilter() {
        return this::openSubjectUrl;
    }

    /**
     * When subjectUrl is set, opens it, logs the event and closes this page; with an empty or null
     * URL nothing happens. The result is always true.
     */
    private Boolean openSubjectUrl(Comment c) {
        if (!TextUtils.isEmpty(subjectUrl)) {
            Router.getInstance().open(getActivity(), new RouteRequest.Builder().url(subjectUrl).build());
            StatisticsLogger.logEvent(30030022L);
            this.finish();
        }
        return true;
    }

    private void onLoadStateChanged(LoadState loadState) {
        // Only a load that produced content hands the main comment to the adapter; other states
        // leave the adapter as it is.
        if (LoadState.LOAD_FINISHED_WITH_CONTENT == loadState) {
            adapter.setMainComment(detailModel.getMainComment());
        }
    }

    /**
     * Clears old observers from the delete LiveData, then registers one tied to this comment.
     * State 1 removes the row, shows a toast and closes the page if the deleted comment is the
     * main comment; state 2 shows a failure toast. Both states remove the observer.
     */
    public final void deleteComment(Comment comment) {
        operationModel.getDeleteLiveData(false).removeObservers(this);
        operationModel.getDeleteLiveData(true).observe(this, new Observer<CallbackResult>() {
            @Override
            public void onChanged(@Nullable CallbackResult s) {
                int state = s.getState();
                if (state == 1) {
                    adapter.removeComment(comment);
                    operationModel.getDeleteLiveData(false).removeObserver(this);
                    ToastUtils.showShort("删除成功");
                    Comment mainComment = detailModel.getMainComment();
                    if (comment.getId() == mainComment.getId()) {
                        NotificationCommentDetailActivity.this.finish();
                    }
                } else if (state == 2) {
                    operationModel.getDeleteLiveData(false).removeObserver(this);
                    ToastUtils.showShort("删除失败");
                }
            }
        });
        operationModel.delete(comment.getId(), getPageTag(), -1L);
    }

    /**
     * On state 1 the local comment flips its like flag and moves the count by one, e.g. a liked
     * comment with 10 likes becomes unliked with 9, then the row is redrawn. toggleLike receives
     * the flag as it was before the flip.
     */
    public final void toggleCommentLike(Comment comment) {
        likeState.getLikeLiveData(false).removeObservers(this);
        likeState.getLikeLiveData(true).observe(this, new Observer<CallbackResult>() {
            @Override
            public void onChanged(@Nullable CallbackResult s) {
                int state = s.getState();
                if (state == 1) {
                    comment.setIsLike(!comment.isLike());
                    comment.setLikeNum(comment.getLikeNum() + (comment.isLike() ? 1 : -1));
                    adapter.updateComment(comment);
                    likeState.getLikeLiveData(false).removeObserver(this);
                } else if (state == 2) {
                    likeState.getLikeLiveData(false).removeObserver(this);
                }
            }
        });
        likeState.toggleLike(comment.isLike(), comment.getId(), 2, -1L, getPageTag());
    }

    public final void followUser(Comment comment) {
        long userId = comment.getSenderUser().getUserId();
        operationModel.getFollowLiveData(false).removeObservers(this);
        // The block result changes no UI here. The observer only detaches once state 1 or 2
        // arrives.
        operationModel.getFollowLiveData(true).observe(this, new Observer<CallbackResult>() {
            @Override
            public void onChanged(CallbackResult state) {
                int type = state.getState();
                if (type == 1 || type == 2) {
                    operationModel.getFollowLiveData(false).removeObserver(this);
                }
            }
        });
        operationModel.follow(userId);
    }

    @SensorsDataInstrumented
    private void onInputClick(Comment reply, View v) {
        if (AccountManager.getInstance().isGuest()) {
            LoginHelper.toLogin(getActivity(), false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        replyToComment(reply);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The click listener captures reply, so the next tap on the input replies to that comment;
     * passing null restores the default hint and a reply to the main comment.
     */
    public final void updateInputHint(Comment reply) {
        String hint = buildReplyHint(reply);
        inputView.setHint(hint);
        inputView.setOnClickListener(v -> {
            onInputClick(reply, v);
        });
    }

    /**
     * Fills the input from the draft stored under the given id; a missing draft or missing content
     * leaves the input as an empty string.
     */
    public final void restoreDraft(long subjectId) {
        String content = null;
        BlockDraft draft = CommentDraftManager.getInstance().getDraft(subjectId);
        if (draft != null && draft.content != null) {
            content = draft.content.getText().toString();
        }
        this.inputView.setText(content == null ? "" : content);
    }

    /**
     * Does nothing until the main comment is loaded. A null comment or the main comment itself
     * gives -1; with main id 100, tapping comment 205 gives 205 and tapping the main comment gives
     * -1. The progress dialog is dismissed in launchActivity once the label arrives, while
     * restoreDraft runs at once for the main comment id.
     */
    public final void replyToComment(Comment comment) {
        Comment mainComment = this.detailModel.getMainComment();
        if (mainComment == null) {
            return;
        }
        long targetId = mainComment.getId();
        long commentId = (comment == null || comment.getId() == mainComment.getId()) ? -1 : comment.getId();
        getDialogManager().showProgress(NotificationCommentDetailActivity.this, "");
        loadSubjectType(subjectType,
                subjectId,
                content -> launchActivity(
                        targetId,
                        2,
                        -1L,
                        comment,
                        commentId,
                        content
                )
        );
        restoreDraft(targetId);
    }

    /**
     * Falls back to the default hint resource when there is no reply or it has no sender;
     * otherwise formats the sender's display name into the reply prefix.
     */
    public final String buildReplyHint(Comment reply) {
        String hint = (null == reply || null == reply.getSenderUser()) ?
                getString(R.string.comment_add_hint) :
                String.format("回复：%s", reply.getSenderUser().getDisplayName());
        return hint;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_CODE_CREATE) {
            // A null intent ends handling for both result codes.
            if (data == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                // The new comment arrives as a Serializable extra keyed by the Comment class name;
                // addComment returns its position for the scroll, and the hint resets to the main
                // comment.
                Comment comment = (Comment) data.getSerializableExtra(Comment.class.getName());
                int position = adapter.addComment(comment);
                recyclerView.scrollToPosition(position);
                updateInputHint(null);
                EffectViewManager.getInstance().showEffect(comment.getComment(), "评论");
            } else if (resultCode == 10001) {
                // Reads the targetId extra, defaulting to 0, and restores the draft stored under
                // that id.
                this.pendingTargetId = data.getLongExtra("targetId", 0);
                restoreDraft(this.pendingTargetId);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each branch hands a label to the callback, which matters because launchActivity dismisses
     * the progress dialog. Type 1 fetches the article and picks one of two labels from its
     * category, falling back to the second on failure; type 3 uses a fixed label, and any other
     * type passes an empty string.
     */
    public final void loadSubjectType(int subjectType, long subjectId, ValueCallback2<String> callback) {
        if (subjectType == 1) {
            ArticleService.getInstance()
                    .getArticle(subjectId)
                    .subscribe(new BaseRspObserver<Article>(this) {
                        @Override
                        public void onSuccess(@NonNull Article article) {
                            String subject = Article.isZhaoKao(article.getCategory()) ? "招考" : "干货";
                            callback.accept(subject);
                        }

                        @Override
                        public void onFailed(int code, Throwable t) {
                            super.onFailed(code, t);
                            callback.accept("干货");
                        }
                    });
        } else if (subjectType == 3) {
            callback.accept("帖子");
        } else {
            callback.accept("");
        }
    }

    /**
     * Dismisses the progress dialog opened in replyToComment, then packs the reply hint, page tag
     * and subject label into a CommentParam and opens the editor; the result returns under
     * REQUEST_CODE_CREATE.
     */
    private void launchActivity(
            long subjectId,
            int subjectServerType,
            long commentId,
            Comment reply,
            long targetId,
            String content
    ) {
        getDialogManager().dismiss();
        CommentParam param = new CommentParam(
                subjectId,
                subjectServerType,
                commentId,
                buildReplyHint(reply),
                getPageTag(),
                isEditing,
                0,
                content,
                targetId
        );
        CommentEditorLauncher.launch(this, param, REQUEST_CODE_CREATE);
    }
}
