/*
 * Shows one primary comment with its replies and lets the user reply to, like, delete or top them.
 * onCreate aborts with a toast when the routed primaryComment is absent; otherwise initPresenters
 * builds the paged data source, the action presenter and the adapter, and binds them to the list.
 * Delete, like and follow actions first drop this activity's earlier observers on a result
 * LiveData, attach a self-removing observer, then fire the request, so results arrive as adapter
 * updates. Replies are written in a separate editor started for REQ_CODE; onActivityResult inserts
 * the posted comment or restores the saved draft into the bottom input.
 */
package com.vallenix.android.moment.comment.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.comment.CommentParam;
import com.vallenix.android.moment.comment.CommentViewHolder;
import com.vallenix.android.moment.comment.data.Comment;
import com.vallenix.android.moment.effect.EffectViewManager;
import com.vallenix.android.moment.topic.Topic;
import com.vallenix.android.paging.PagingHelper;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.CommentAction;
import unnamed.CommentActionPresenter;
import unnamed.CommentListAdapter;
import unnamed.BlockDraft;
import unnamed.CommentDraftManager;
import unnamed.CommentEditorLauncher;
import unnamed.ExploreActionViewModel;
import unnamed.LoginHelper;
import unnamed.CommentListData;
import unnamed.Router;
import androidx.lifecycle.Observer;
import unnamed.CallbackResult;
import unnamed.AccountManager;
import unnamed.StatisticsLogger;

@Route("/moment/comment/detail")
public class CommentDetailActivity extends BaseActivity {
    /**
     * Request code for the comment editor; onActivityResult handles only results carrying it and
     * passes others to the superclass.
     */
    public static final int REQ_CODE = 1995;

    /**
     * Forwarded unchanged to deletion, likes and the editor; stays -1 when the route gives no
     * value.
     */
    @RequestParam private long reqId = -1L;
    @RequestParam private boolean addForward = false;
    @RequestParam private Comment primaryComment;
    @RequestParam private Topic topic;
    @RequestParam private String subjectName;
    @BindView(R.id.pull_refresh_container) public PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.list_view) public RecyclerView recyclerView;
    @BindView(R.id.input) public TextView inputView;

    public ExploreActionViewModel likeManager = new ExploreActionViewModel();
    public PagingHelper<BaseData, Long, RecyclerView.ViewHolder> pager = new PagingHelper<>();
    public CommentListAdapter commentAdapter;
    public CommentActionPresenter commentOperator;
    public CommentListData commentSource;
    /**
     * Written only when the editor returns result code 10001, with the target id it reports.
     */
    public long pendingTargetId;


    @Override
    public int getLayoutId() { return R.layout.moment_comment_detail_activity; }

    public String getScene() { return "vallenix.feeds.comment.detail"; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything later reads primaryComment, so the page closes before initPresenters can run
        // on a null value.
        if (primaryComment == null) {
            ToastUtils.showShort("加载失败");
            finish();
            return;
        }
        StatisticsLogger.logEvent(30020010L);
        initPresenters();
    }

    public final void initPresenters() {
        // 初始化评论数据源
        commentSource = new CommentListData(primaryComment, primaryComment.getId(), 2);
        // 初始化评论操作
        commentOperator = new CommentActionPresenter(getScene());
        // 初始化列表容器
        pager.setContainer(findViewById(R.id.container));
        // The adapter pulls further pages through the data source's loadMore, reports item taps to
        // the listener below and closes the page through the back predicate.
        commentAdapter = new CommentListAdapter(commentSource::loadMore,
                this.createItemListener(),
                this.createBackPredicate());
        commentAdapter.setPrimaryComment(primaryComment);
        pager.bind(this, commentSource, commentAdapter);
        // Pull-to-refresh is switched off here; the null hint call below aims the input at the
        // primary comment itself.
        ptrFrameLayout.setEnabled(false);
        updateInputHint(null);
    }

    /**
     * Sends a follow request for the comment's sender. Observers this activity left on the follow
     * state are cleared before a new one is added, so repeated taps do not stack callbacks; the
     * new observer detaches itself once the state reaches 1 or 2 and keeps listening for any other
     * state.
     */
    public final void followSenderUser(Comment target) {
        long userId = target.getSenderUser().getUserId();
        commentOperator.getFollowState(false).removeObservers(this);
        commentOperator.getFollowState(true).observe(this, new Observer<CallbackResult>() {
            @Override
            public void onChanged(CallbackResult callbackResult) {
                int state = callbackResult.getState();
                if (state == 1 || state == 2) {
                    commentOperator.getFollowState(false).removeObserver(this);
                }
            }
        });
        commentOperator.follow(userId);
    }

    @NonNull
    public final CommentViewHolder.CommentActionListener createItemListener() {
        return new CommentViewHolder.CommentActionListener() {
            @Override
            public void onContentClick(Comment comment, int position) {
                // Guests are sent to login instead; a signed-in user gets the input hint and the
                // editor aimed at the tapped comment.
                if (AccountManager.getInstance().isGuest()) {
                    LoginHelper.toLogin(getActivity(), false);
                    return;
                }
                updateInputHint(comment);
                openCommentEditor(comment);
            }

            @Override
            public void onUnlike(Comment comment, int position) {
                toggleLike(comment);
            }

            @Override
            public void onDelete(Comment comment, int position) {
                deleteComment(comment);
            }

            @Override
            public void onTopped(Comment comment, int position) {
                commentAdapter.topComment(comment);
            }

            @Override
            public void onUntopped(Comment comment, int position) {
                commentAdapter.untopComment(comment, position);
            }

            @Override
            public void onBlockUser(Comment comment, int position) {
                followSenderUser(comment);
            }

            @Override
            public void onSecondaryCommentClick(Comment comment, int position) {
                // 详情页中不处理
            }

            @Override
            public void onAvatarClick(Comment comment, int position) {
                // 跳转到发送者主页
                Router.getInstance().open(getActivity(), "/moment/home/" + comment.getSenderUser().getUserId());
            }

            // Like and unlike share toggleLike, which decides the direction from the comment's
            // current isLike flag.
            @Override
            public void onLike(Comment comment, int position) {
                toggleLike(comment);
            }
        };
    }

    /**
     * Ignores its argument: it closes the page, logs the event and returns true to the adapter.
     */
    private Boolean finishWithTrack(Comment commentNeedbeDeleted) {
        finish();
        StatisticsLogger.logEvent(30030022L);
        return true;
    }

    /** 创建关闭页面的回调 */
    public final CommentAction<Comment, Boolean> createBackPredicate() {
        return this::finishWithTrack;
    }

    /**
     * 删除评论
     * @param comment 删除的评论
     */
    public final void deleteComment(Comment comment) {
        commentOperator.getDeleteState(false).removeObservers(this);
        // 监听删除结果
        commentOperator.getDeleteState(true)
                .observe(this, new Observer<CallbackResult>() {
                    @Override
                    public void onChanged(@Nullable CallbackResult callbackResult) {
                        // State 1 removes the comment and reports success, 2 reports failure; both
                        // detach the observer, while any other state leaves it waiting for a later
                        // update.
                        switch (callbackResult.getState()) {
                            case 1:
                                commentAdapter.removeComment(comment);
                                commentOperator.getDeleteState(false).removeObserver(this);
                                ToastUtils.showShort("删除成功");
                                // Deleting the primary comment leaves nothing for this page to
                                // show, so it closes.
                                if (comment.getId() == primaryComment.getId()) {
                                    finish();
                                }
                                break;

                            case 2:
                                commentOperator.getDeleteState(false).removeObserver(this);
                                ToastUtils.showShort("删除失败");
                                break;

                            default:
                                break;
                        }
                    }
                });
        commentOperator.deleteComment(comment.getId(), getScene(), reqId); // 发起删除请求
    }

    /**
     * 更新输入框提示
     */
    public final void updateInputHint(@Nullable Comment targetComment)  {
        // 底部评论框UI更新
        String replyHint = getReplyHint(targetComment);
        inputView.setHint(replyHint);
        // The listener captures targetComment, so each later tap on the input opens the editor for
        // that same comment until the hint is reset with null.
        inputView.setOnClickListener(v -> onInputClick(targetComment, v));
    }

    /**
     * 根据目标评论获取提示语
     */
    public final String getReplyHint(Comment comment) {
        // Falls back to the default string when there is no comment or no sender; otherwise a
        // sender whose display name is X gives "回复：X".
        return (comment == null || comment.getSenderUser() == null)
            ? getString(R.string.comment_add_hint)
            : String.format("回复：%s", comment.getSenderUser().getDisplayName());
    }

    @SensorsDataInstrumented
    private void onInputClick(Comment comment, View v) {
        if (AccountManager.getInstance().isGuest()) {
            LoginHelper.toLogin(getActivity(), false);
            // The click is tracked on both paths, so the early return for guests repeats the
            // tracking call.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        openCommentEditor(comment);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /** 启动调起评论窗口 */
    public final void openCommentEditor(@Nullable Comment targetComment) {
        long primaryCommentId = primaryComment.getId();
        // Replying to the primary comment itself is sent as a plain comment on it: with primary id
        // 100, a target of 100 or null yields -1, while a target of 205 yields 205.
        long replyCommentID = (targetComment != null && targetComment.getId() != primaryComment.getId())
                ? targetComment.getId() : -1;
        int topicId = topic == null ? 0 : topic.getId();
        CommentParam param = new CommentParam(primaryCommentId, 2, reqId,
                getReplyHint(targetComment), getScene(),
                addForward, topicId, subjectName, replyCommentID);
        CommentEditorLauncher.startForResult(this, param, REQ_CODE);
        // Drafts are looked up by the primary comment id, the same id given to the editor, so the
        // bottom input mirrors the draft stored for this thread.
        restoreDraft(primaryCommentId);
    }

    /**
     * 将评论草稿恢复到输入框
     * @param targetId 评论目标ID
     */
    public final void restoreDraft(long targetId) {
        BlockDraft blockDraft = CommentDraftManager.getInstance().getDraft(targetId);
        // With no stored draft or no editor data the input is emptied, so text from an earlier
        // draft never lingers.
        if (blockDraft == null || blockDraft.editorData == null) {
            inputView.setText("");
        } else {
            inputView.setText(blockDraft.editorData.getText().toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQ_CODE) {
            // A result without an Intent is ignored even for RESULT_OK, since the posted comment
            // travels in its extras.
            if (data == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                // The new comment comes back serialized under the Comment class name; the adapter
                // returns its list position, which the list scrolls to before the hint resets to
                // the primary comment.
                Comment comment = (Comment) data.getSerializableExtra(Comment.class.getName());
                int position = commentAdapter.addComment(comment);
                recyclerView.scrollToPosition(position);
                updateInputHint(null);
                EffectViewManager.getInstance().showEffect(comment.getComment(), "评论");
            } else if (resultCode == 10001) {
                long primaryCommentId = data.getLongExtra("targetId", 0);
                pendingTargetId = primaryCommentId;
                restoreDraft(primaryCommentId);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 切换点赞
     * @param item 点赞的评论
     */
    public final void toggleLike(Comment item) {
        // 监听点赞结果
        likeManager.getLikeLiveData(false).removeObservers(this);
        // The request below is sent with the flag from before the change; only a state 1 result
        // flips the local copy.
        likeManager.getLikeLiveData(true)
                .observe(this, new Observer<CallbackResult>() {
                    @Override
                    public void onChanged(@Nullable CallbackResult callbackResult) {
                        switch (callbackResult.getState()) {
                            case 1:
                                // isLike flips first, so the count follows the new value: unliked
                                // with 5 likes becomes liked with 6, and liked with 6 becomes
                                // unliked with 5.
                                item.setIsLike(!item.isLike());
                                item.setLikeNum(item.getLikeNum() + (item.isLike() ? 1 : -1));
                                commentAdapter.updateComment(item);
                                likeManager.getLikeLiveData(false).removeObserver(this);
                                break;

                            // State 2 only detaches the observer and leaves the comment as it was;
                            // other states keep listening.
                            case 2:
                                likeManager.getLikeLiveData(false).removeObserver(this);
                                break;

                            default:
                                break;
                        }
                    }
                });
        likeManager.toggleLike(item.isLike(), item.getId(), 2, reqId,
                getScene());
    }
}
