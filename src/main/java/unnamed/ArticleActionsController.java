/*
 * Binds one Article to a CommentActionsView, wiring the comment input, comment count, like,
 * favourite and share buttons, and reacts to their taps. Like and favourite taps call
 * ExploreActionViewModel and observe its LiveData with the activity as lifecycle owner; the result
 * handlers flip the article's flags and counts and then rebind the affected button. Comment taps
 * check sign-in, launch the comment editor and handle its result, which can bump the article's
 * comment count and notify onCommentAdded. The flags and source set by configure are read when
 * buttons are bound or requests are made, so configure has to run before bindArticle.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.module.share.utils.ShareHelper;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.comment.CommentActionsView;
import com.vallenix.android.moment.comment.CommentParam;
import com.vallenix.android.moment.comment.data.Comment;
import com.vallenix.android.moment.effect.EffectViewManager;
import com.vallenix.android.moment.topic.Topic;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.function.BiConsumer;

import androidx.lifecycle.Observer;

public class ArticleActionsController {
    public FbActivity activity;
    /**
     * Created per controller, so the like and favourite LiveData observed here belong to this
     * controller's view model.
     */
    public ExploreActionViewModel actionViewModel = new ExploreActionViewModel();
    public CommentActionsView actionsView;
    /**
     * Receives the new comment and the comment it replies to, or null for a top-level comment on
     * the article.
     */
    public BiConsumer<Comment, Comment> onCommentAdded;
    public Topic topic;
    public boolean allowAnonymous;
    public boolean showFavorite;
    public boolean showShare;
    public String source;
    public String extra;
    /**
     * Written only from a comment-editor result that carries a targetId extra. It then selects
     * which draft to restore.
     */
    public long targetId;
    public View.OnClickListener onMoreClickListener;
    /**
     * Receives the like state from before a successful toggle, not the new one.
     */
    public ValueCallback2<Boolean> onLikeChanged;

    public ArticleActionsController(FbActivity activity, CommentActionsView actionsView) {
        this.activity = activity;
        this.actionsView = actionsView;
    }

    public final void setupLikeButton(Article article) {
        // Rebound after every successful like toggle, so the listener always closes over the same
        // article object.
        actionsView.bindLike(article.isLike(), view -> onLikeClick(article, view));
    }

    public final void setupShareButton(Article article) {
        // When showShare is false, null is passed, so no share handler from this class is
        // attached.
        actionsView.bindShare(showShare ? view -> onShareClick(article, view) : null);
    }

    @SensorsDataInstrumented
    private void onShareClick(Article article, View view) {
        StatisticsLogger.logEvent(30020021L, "type", "资讯文章");
        showShareDialog(article);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Static so that ShareDialog can call it once per channel. The share text is the title, a
     * space and the content URL. The thumbnail is the first image, set only when the image list is
     * non-empty.
     */
    public static ShareContent.ShareInfoProvider buildShareContent(Article article, Integer channel) {
        ShareInfo shareInfo = new ShareInfo();
        String titleText = article.getTitle();
        String contentUrl = article.getContentURL();

        shareInfo.setTitle(titleText);
        shareInfo.setText(titleText + " " + contentUrl);
        shareInfo.setJumpUrl(contentUrl);
        if(article.getImgURLs().size() > 0){
            shareInfo.setThumbUrl(article.getImgURLs().get(0));
        }
        shareInfo.setDescription(article.getPreface());

        return ShareHelper.fixedShareInfoProvider(shareInfo, channel);
    }

    public void setupCommentInput(Article article, Comment replyTo) {
        String hint = buildCommentHint(replyTo);
        actionsView.bindInput(hint,
                () -> commentIfLoggedIn(article, replyTo));
        // Logged on every bind, including the reset that follows each posted comment.
        StatisticsLogger.logEvent(30040305L);
    }

    private void commentIfLoggedIn(Article article, Comment replyTo) {
        // Anonymous users are sent to login instead of the editor, so the editor never opens
        // without an account.
        if (AccountManager.getInstance().isAnonymous()) {
            LoginHelper.toLogin(activity, false);
        } else {
            openCommentEditor(article, replyTo);
        }
    }

    public final void setupFavoriteButton(Article article) {
        // For anonymous users the button shows as not favourited and a tap leads to login,
        // whatever showFavorite says. Signed-in users with showFavorite false see the real state
        // with no tap handler.
        if (AccountManager.getInstance().isAnonymous()) {
            actionsView.bindFavor(false, this::onLoginRequiredClick);
        } else {
            if (showFavorite) {
                actionsView.bindFavor(article.isFavor(), view -> onFavoriteClick(article, view));
            } else {
                actionsView.bindFavor(article.isFavor(),null);
            }
        }
    }

    @SensorsDataInstrumented
    private void onLoginRequiredClick(View view) {
        LoginHelper.toLogin(activity, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void handleFavoriteResult(Article article, CallbackResult result) {
        switch (result.getState()) {
            // Success: the event is logged only when adding a favourite, checked before the flag
            // is flipped. The button is then rebound with the new state. States other than 1 and 2
            // are ignored and leave the observer attached.
            case 1: {
                if (!article.isFavor()) {
                    StatisticsLogger.logEvent(30040306L);
                }
                article.setFavor(!article.isFavor());
                setupFavoriteButton(article);
                actionViewModel.getFavoriteLiveData(false).removeObservers(activity);
                break;
            }
            case 2: {
                String message = result.getMessage();
                // The article still holds its pre-request state here, so a favourited article
                // means the removal failed. A server message takes precedence over the fallback
                // text.
                if (article.isFavor()) {
                    ToastUtils.showShort(StringUtils.isEmpty(message) ? "取消收藏失败" : message);
                } else {
                    ToastUtils.showShort(StringUtils.isEmpty(message) ? "收藏失败" : message);
                }
                actionViewModel.getFavoriteLiveData(false).removeObservers(activity);
                break;
            }
        }
    }

    @SensorsDataInstrumented
    private void onFavoriteClick(Article article, View view) {
        // This activity's observers are cleared before a new one is attached, so a result is
        // handled only by the observer of the latest tap.
        actionViewModel.getFavoriteLiveData(false).removeObservers(activity);
        actionViewModel.getFavoriteLiveData(true).observe(activity, result -> handleFavoriteResult(article, result));
        // Articles without extend info send -1 as reqId. The same rule is used for likes and for
        // the comment editor.
        long reqId = article.getExtendInfo() != null ? article.getExtendInfo().getReqId() : -1;
        // Sends the current state from before the flip; the flag changes only in
        // handleFavoriteResult. Type 1 is the same value openCommentEditor uses for article
        // targets, while comment likes use 2.
        actionViewModel.toggleFavorite(article.isFavor(), article.getId(), 1, reqId, source);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final String buildCommentHint(Comment replyTo) {
        // A reply whose sender is known gets the format string filled with the sender's display
        // name. Everything else, including a reply without a sender, gets the generic hint
        // resource.
        if (replyTo != null && replyTo.getSenderUser() != null) {
            return String.format("回复：%s", replyTo.getSenderUser().getDisplayName());
        } else {
            return activity.getString(R.string.comment_add_hint);
        }
    }

    public void bindArticle(Article article) {
        // Passing null makes the input target the article itself rather than a reply.
        setupCommentInput(article,null);
        updateCommentCount(article.getCommentNum());
        setupLikeButton(article);
        setupFavoriteButton(article);
        setupShareButton(article);
    }

    private void onCommentResult(Comment replyTo, Article article, ActivityResult result) {
        Intent intent = result.getData();
        // A missing result Intent ends handling, even for RESULT_OK.
        if (intent == null) {
            return;
        }

        // publish succeed
        if (result.getResultCode() == Activity.RESULT_OK) {
            // The comment is read from a Serializable extra keyed by the Comment class name.
            Comment comment = (Comment) intent.getSerializableExtra(Comment.class.getName());
            // 向article新增评论时需要增加评论数
            if (replyTo == null) {
                // Only top-level comments change the article's count; for example, 12 becomes 13
                // and the count view is rebound. Replies leave it unchanged.
                article.setCommentNum(article.getCommentNum() + 1);
                updateCommentCount(article.getCommentNum());
            }
            if (onCommentAdded != null) {
                onCommentAdded.accept(comment, replyTo);
            }
            // Resets the input hint and target back to the article after a reply.
            setupCommentInput(article,null);

            EffectViewManager.getInstance()
                    .showEffect(comment.getComment(), "评论");
        } else if (result.getResultCode() == 10001) {
            // Result code 10001 carries a targetId extra, with 0 as the default when it is
            // missing. The draft for that target is then restored into the input.
            targetId = intent.getLongExtra("targetId", 0);
            restoreDraft(targetId);
        }
    }

    public final void restoreDraft(long targetId) {
        BlockDraft articleDraft = CommentDraftManager.getInstance().getDraft(targetId);
        // With no draft, or a draft without content, the input is cleared rather than left with
        // stale text.
        if (articleDraft != null && articleDraft.content != null) {
            actionsView.setInputContent(articleDraft.content.getText().toString());
        } else {
            actionsView.setInputContent("");
        }
    }

    public void openCommentEditor(Article article, Comment replyTo) {
        long reqId = article.getExtendInfo() != null ? article.getExtendInfo().getReqId() : -1;
        // A local variable that shadows the targetId field; the field is not changed here.
        long targetId;
        int targetType;
        // A top-level comment targets the article with type 1, and a reply targets the replied
        // comment with type 2.
        if (replyTo == null) {
            targetId = article.getId();
            targetType = 1;
        } else {
            targetId = replyTo.getId();
            targetType = 2;
        }
        // Without a topic, 0 is sent as topicId.
        int topicId = topic != null ? topic.getId() : 0;
        CommentParam param = new CommentParam(targetId, targetType, reqId, buildCommentHint(replyTo), source, allowAnonymous, topicId, extra);
        CommentEditorLauncher.launch(activity, param, result -> onCommentResult(replyTo, article, result));
        // Runs right after launch, not after the editor's result, filling the inline input with
        // the saved draft for this target.
        restoreDraft(targetId);
    }

    public void updateCommentCount(int commentNum) {
        // The more-button listener is rebound together with each count update.
        actionsView.bindCommentNum(commentNum, this::onMoreClicked);
    }

    public void toggleLike(Article article) {
        actionViewModel.getLikeLiveData(false).removeObservers(activity);
        // The like flow uses the same clear-then-observe pattern as favourites, so only the latest
        // request's observer handles a result.
        actionViewModel.getLikeLiveData(true).observe(activity, r -> handleLikeResult(article,  r));
        long reqId = article.getExtendInfo() != null ? article.getExtendInfo().getReqId() : -1;
        actionViewModel.toggleLike(article.isLike(), article.getId(), 1, reqId, source);
    }

    public void toggleCommentLike(Comment comment, Runnable onSuccess) {
        actionViewModel.getLikeLiveData(false).removeObservers(activity);
        // An anonymous observer, so that it can remove only itself instead of every observer of
        // the activity.
        actionViewModel.getLikeLiveData(true).observe(activity, new Observer<CallbackResult>(){
            @Override
            public void onChanged(@Nullable CallbackResult result) {
                switch (result.getState()) {
                    case 1: {
                        comment.setIsLike(!comment.isLike());
                        // The count is adjusted by the new state: a liked comment with 5 likes
                        // becomes unliked with 4. onSuccess runs after both values are updated.
                        comment.setLikeNum(comment.getLikeNum() + (comment.isLike() ? 1 : -1));
                        onSuccess.run();
                        actionViewModel.getLikeLiveData(false).removeObserver(this);
                        break;
                    }
                    case 2: {
                        actionViewModel.getLikeLiveData(false).removeObserver(this);
                        break;
                    }
                }
            }
        });
        // Comment likes send type 2 and reqId -1.
        actionViewModel.toggleLike(comment.isLike(), comment.getId(), 2, -1L, source);
    }

    private void handleLikeResult(Article article, CallbackResult result) {
        switch (result.getState()) {
            case 1: {
                // Saved before the flip so that the callback receives the previous state.
                boolean oldLike = article.isLike();
                article.setLike(!article.isLike());
                // For example, a non-liked article with 10 likes becomes liked with 11, and the
                // callback receives false.
                article.setLikeNum(article.getLikeNum() + (article.isLike() ? 1 : -1));
                setupLikeButton(article);

                ValueCallback2<Boolean> callback = onLikeChanged;
                if(callback != null){
                    callback.accept(oldLike);
                }
                actionViewModel.getLikeLiveData(false).removeObservers(activity);
                break;
            }
            case 2: {
                String message = result.getMessage();
                // The flag is still the pre-request state, so a liked article here means the
                // unlike failed.
                if (article.isLike()) {
                    ToastUtils.showShort(StringUtils.isEmpty(message) ? "取消点赞失败" : message);
                } else {
                    ToastUtils.showShort(StringUtils.isEmpty(message) ? "点赞失败" : message);
                }
                actionViewModel.getLikeLiveData(false).removeObservers(activity);
                break;
            }
        }
    }

    @SensorsDataInstrumented
    private void onLikeClick(Article article, View view) {
        toggleLike(article);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onMoreClicked(View view) {
        // Copied to a local before the null check. Without a listener, the tap is only tracked.
        View.OnClickListener onMoreClickListener = this.onMoreClickListener;
        if (onMoreClickListener != null) {
            onMoreClickListener.onClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void showShareDialog(Article article) {
        if(article == null){
            return;
        }

        // The soft keyboard from the comment input is hidden before the dialog opens.
        KeyboardUtils.hideSoftInput(activity);
        // 分享渠道
        int[] channels = {0, 1, 2, 3, 4};
        new ShareDialog(activity, activity.getDialogManager(),
                channel -> buildShareContent(article, channel), channels){
            @Override
            public ShareContent.ShareListener getShareListener(int channel) {
                // Wraps the dialog's default listener and calls through to it first, then logs the
                // outcome with the channel's name.
                return new ShareCallback(super.getShareListener(channel)){
                    @Override
                    public void onShareSucceeded(ShareInfo shareInfo) {
                        super.onShareSucceeded(shareInfo);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("share way", ShareHelper.channelNames.get(channel));
                        StatisticsLogger.logEvent(40012005L, map);
                    }

                    @Override
                    public void onShareFailed(ShareInfo shareInfo, Throwable throwable) {
                        super.onShareFailed(shareInfo, throwable);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("share way", ShareHelper.channelNames.get(channel));
                        StatisticsLogger.logEvent(40012004L, map);
                    }
                };
            }
        }.show(true);
        // Logged once the dialog is shown, whatever the share outcome turns out to be.
        ArticleLogger.logArticleExpose(article, source);
    }

    /** Logs a tap on a comment's text, which opens the reply to it. */
    public void recordContentClick(Article article, Comment comment) {
        Tracker.create()
                .put("article_id", article.getId())
                .put("comment_id", comment.getId())
                .track("fb_article_comment_click");
    }

    public void setOnCommentAddedListener(BiConsumer<Comment, Comment> onCommentAdded) {
        this.onCommentAdded = onCommentAdded;
    }

    public void setOnMoreClickListener(View.OnClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    public void setOnLikeChangedListener(ValueCallback2<Boolean> onLikeChanged) {
        this.onLikeChanged = onLikeChanged;
    }

    /**
     * Must be called before bindArticle and before any like, favourite or comment request, because
     * those read these fields at that moment.
     */
    public void configure(Topic topic, boolean allowAnonymous, boolean showFavorite, boolean showShare, String source, String extra) {
        this.topic = topic;
        this.allowAnonymous = allowAnonymous;
        this.showFavorite = showFavorite;
        this.showShare = showShare;
        this.source = source;
        this.extra = extra;
    }
}
