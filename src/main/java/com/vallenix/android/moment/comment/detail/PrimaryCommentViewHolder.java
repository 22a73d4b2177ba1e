/*
 * Renders one comment row: avatar, role badge, name, like count, reply text, images, time and
 * region, delete button and an optional auth list. bindData fills the views from a Comment and
 * wires each tap to a static handler. Each handler forwards the tap to the CommentActionListener
 * or to the source action, then records the click for analytics. Every handler accepts a null
 * listener, so a row can be bound without one.
 */
package com.vallenix.android.moment.comment.detail;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.business.moment.bean.UserInfo;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.comment.CommentExpandableTextView;
import com.vallenix.android.moment.comment.CommentViewHolder;
import com.vallenix.android.moment.comment.data.Comment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AccountManager;
import unnamed.AuthUtils;
import unnamed.AvatarLoader;
import unnamed.CommentAction;
import unnamed.ContentFragParser;
import unnamed.ImageGridBinder;
import unnamed.RoleBadgeBinder;
import unnamed.StatisticsLogger;
import unnamed.TimeFormatter;

public class PrimaryCommentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.avatar)
    public ImageView avatarView;
    @BindView(R.id.vip_icon)
    public ImageView vipIcon;
    @BindView(R.id.name)
    public TextView nameView;
    @BindView(R.id.like_count_view)
    public TextView likeCountView;
    @BindView(R.id.expand_collapse_text)
    public CommentExpandableTextView expandableTextView;
    @BindView(R.id.images)
    public RecyclerView images;
    @BindView(R.id.create_time)
    public TextView createTimeView;
    @BindView(R.id.replay_comment)
    public TextView replayCommentView;
    @BindView(R.id.delete_btn)
    public TextView deleteBtn;
    @BindView(R.id.auth_list_view)
    public RecyclerView authListView;
    @BindView(R.id.source)
    public TextView sourceView;

    /**
     * Chosen at construction; when false the auth list is hidden on every bind.
     */
    public boolean showAuthList;

    /**
     * Inflates the row without attaching it to the parent, leaving that to the RecyclerView.
     */
    public PrimaryCommentViewHolder(ViewGroup parent, boolean showList) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.moment_comment_primary_view, parent, false), showList);
    }

    public PrimaryCommentViewHolder(View itemView, boolean showList) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.showAuthList = showList;
        // The image grid is set up once per holder; bindData only swaps in each comment's
        // pictures.
        ImageGridBinder.setup(images);
    }

    public void bindData(Comment comment,
                         final SparseBooleanArray widthMap,
                         final CommentViewHolder.CommentActionListener listener,
                         final CommentAction<Comment, Boolean> sourceListener,
                         final int mainComment) {
        AvatarLoader.load(comment.getSenderUser(), avatarView);
        RoleBadgeBinder.bind(vipIcon, comment.getSenderUser().getUserRole());
        this.avatarView.setOnClickListener(v -> {
            onAvatarClick(listener, comment, mainComment, v);
        });
        nameView.setText(comment.getSenderUser().getDisplayName());
        this.nameView.setTextColor(this.nameView.getContext().getResources().getColor(
                comment.getSenderUser().isShowVip() ? R.color.moment_name_vip : R.color.moment_name_black
        ));
        bindLikeCount(comment.isLike(), comment.getLikeNum(), this.likeCountView);
        this.likeCountView.setOnClickListener(v -> onLikeClick(listener, comment, mainComment, v));

        UserInfo referUser = comment.getReferUser();
        Spannable prefix = ContentFragParser.parse(comment.getContentFrags()).toSpannable();
        SpannableStringBuilder ssb;
        // A reply to another user gets the reply marker and an @-mention in front. The span starts
        // after the two-character marker and runs for the name length plus one, so for the name
        // Ann it covers offsets 2 to 6, colouring the @ and the name. A referred user with role 2
        // gets the other colour.
        if (null != referUser) {
            String text = String.format("回复@%s：%s", referUser.getDisplayName(), prefix);
            ssb = new SpannableStringBuilder(text);
            ForegroundColorSpan span = new ForegroundColorSpan(
                    referUser.getUserRole() == 2 ?
                            itemView.getResources().getColor(R.color.feed_like_text) :
                            itemView.getResources().getColor(R.color.feed_comment_text_blue)
            );
            ssb.setSpan(span, 2, 2 + referUser.getDisplayName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ssb = new SpannableStringBuilder(prefix);
        }
        this.expandableTextView.setMovementMethod(LinkMovementMethod.getInstance());
        this.expandableTextView.setText(ssb);
        // Only the text body, not the whole expandable view, starts a reply through the listener.
        this.expandableTextView.getContentView().setOnClickListener(v -> onContentClick(listener, comment, mainComment, v));

        ImageGridBinder.bind(images, comment.getPics());

        String timeOverview = TimeFormatter.format(comment.getCreateTime());
        // The region suffix is added only when the comment has a non-empty region, so the time
        // text may stand alone.
        if (!TextUtils.isEmpty(comment.getIpRegion())) {
            timeOverview = timeOverview + String.format(" · 来自%s", comment.getIpRegion());
        }
        this.createTimeView.setText(timeOverview);
        this.replayCommentView.setOnClickListener(v -> onReplyClick(listener, comment, mainComment, v));
        // Delete is offered only on comments whose sender id equals the current account's id.
        this.deleteBtn.setVisibility(
                comment.getSenderUser().getUserId() == AccountManager.getInstance().getUserId() ?
                        View.VISIBLE : View.GONE
        );
        this.deleteBtn.setOnClickListener(v -> onDeleteClick(listener, comment, mainComment, v));

        if (showAuthList) {
            AuthUtils.bindAuthList(comment.getSenderUser(), this.authListView);
        } else {
            this.authListView.setVisibility(View.GONE);
        }

        this.sourceView.setOnClickListener(v -> {
            onSourceClick(sourceListener, comment, v);
        });
    }

    /**
     * A count of zero or below shows a text label instead of a number, e.g. 0 shows the label and
     * 12 shows "12"; the selected state follows the liked flag.
     */
    public void bindLikeCount(boolean liked, int likes, TextView view) {
        view.setSelected(liked);
        view.setText(likes <= 0 ? "赞" : String.valueOf(likes));
    }


    @SensorsDataInstrumented
    public static void onAvatarClick(CommentViewHolder.CommentActionListener listener, Comment comment, int mainComment, View v) {
        StatisticsLogger.logEvent(30040517L);
        if (listener != null) {
            listener.onAvatarClick(comment, mainComment);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void onLikeClick(CommentViewHolder.CommentActionListener listener, Comment comment, int mainComment, View v) {
        // With no listener the click is still tracked before returning.
        if (listener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The current like flag picks the callback; only a new like logs the extra event.
        if (comment.isLike()) {
            listener.onUnlike(comment, mainComment);
        } else {
            StatisticsLogger.logEvent(30020008L);
            listener.onLike(comment, mainComment);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @SensorsDataInstrumented
    public static void onContentClick(CommentViewHolder.CommentActionListener listener, Comment comment, int mainComment, View v) {
        StatisticsLogger.logEvent(30020006L);
        if (listener != null) {
            listener.onContentClick(comment, mainComment);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void onReplyClick(CommentViewHolder.CommentActionListener listener, Comment comment, int mainComment, View v) {
        // Reply taps reuse onContentClick, so they act exactly like tapping the comment text.
        if (listener != null) {
            listener.onContentClick(comment, mainComment);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void onDeleteClick(CommentViewHolder.CommentActionListener listener, Comment comment, int mainComment, View v) {
        if (listener != null) {
            listener.onDelete(comment, mainComment);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void onSourceClick(CommentAction sourceListener, Comment t, View v) {
        if (sourceListener != null) {
            sourceListener.apply(t);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
