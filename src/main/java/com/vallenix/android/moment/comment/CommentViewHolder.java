/*
 * Binds one comment row of a RecyclerView: the sender's avatar, name, role badge and author label,
 * the like count, the rich-text body with an optional reply prefix or pinned icon, attached
 * images, a preview of the first child reply, the time and region line, and an optional auth list.
 * bindComment is the entry point. It runs on every bind, resets each view whose state depends on
 * the comment, and installs fresh listeners that capture the current comment and position. Taps go
 * through the static handle* methods, which log statistics and forward to a CommentActionListener
 * supplied by the caller. The feedback button and a long press open ActionMenu sheets whose items
 * route back through onMenuAction or onMenuItemSelected, and pin changes pass through toggleTop
 * before the listener is told.
 */
package com.vallenix.android.moment.comment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ReplacementSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.moment.bean.UserInfo;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.comment.data.Comment;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.ActionMenu;
import unnamed.ActionMenuClickListener;
import unnamed.ArticleService;
import unnamed.AccountManager;
import unnamed.AuthUtils;
import unnamed.AvatarLoader;
import unnamed.CollectionUtils;
import unnamed.ContentFragParser;
import unnamed.ActivityFinder;
import unnamed.DensityUtils;
import unnamed.DrawableCenterSpan;
import unnamed.ImageGridBinder;
import unnamed.RoleBadgeBinder;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.StatisticsLogger;
import unnamed.StringUtils;
import unnamed.TimeFormatter;
import unnamed.ToastHelper;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.comment_item_container)
    public ViewGroup rootView;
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
    @BindView(R.id.secondary_comment_container)
    public View secondaryCommentContainer;
    @BindView(R.id.secondary_comment)
    public TextView secondaryCommentView;
    @BindView(R.id.secondary_images)
    public RecyclerView secondaryImages;
    @BindView(R.id.view_all_reply)
    public TextView viewAllReplyView;
    @BindView(R.id.create_time)
    public TextView createTimeView;
    @BindView(R.id.replay_comment)
    public TextView replayCommentView;
    @BindView(R.id.auth_list_view)
    public RecyclerView authListView;
    @BindView(R.id.secondary_sender_name)
    public TextView secondarySenderName;
    @BindView(R.id.secondary_avatar)
    public ImageView secondaryAvatarView;
    @BindView(R.id.secondary_receiver_name_author_label)
    public View secondary_receiver_name_author_label;
    @BindView(R.id.name_author_label)
    public View nameAuthorLabel;
    @BindView(R.id.moment_feedback)
    public View momentFeedback;
    @BindView(R.id.secondary_ip_region)
    public TextView secondaryIpRegion;

    /**
     * Fixed at construction; bindComment shows the sender's auth list only when this is true.
     */
    public boolean showAuthList;

    public CommentViewHolder(ViewGroup parent, boolean showAuthList) {
        // Inflates with attachToRoot false because RecyclerView attaches item views itself; the
        // parent is passed so the layout's params are resolved against it.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_comment_item_view, parent, false), showAuthList);
    }

    public CommentViewHolder(@NonNull View itemView, boolean showAuthList) {
        super(itemView);
        // Must run before the ImageGridBinder.setup calls: it fills the @BindView fields through
        // CommentViewHolder_ViewBinding, and images and secondaryImages are null until then.
        ButterKnife.bind(this, itemView);
        this.showAuthList = showAuthList;
        ImageGridBinder.setup(images);
        ImageGridBinder.setup(secondaryImages);
    }

    /**
     * Builds the feedback menu from how the signed-in user (selfUserId) relates to the comment.
     * subjectUserId is the author of the commented subject, userInfo supplies the id compared for
     * delete and block, and the two reply ids are derived in bindComment, each -1 when absent.
     * Items carry action ids 0 (pin), 1 (delete) and 2 (block), which onMenuAction switches on.
     */
    @SensorsDataInstrumented
    private void showActionMenu(UserInfo userInfo,
                                int selfUserId,
                                long subjectUserId,
                                UserInfo currentUserInfo,
                                Comment comment,
                                long currentUserReplyToUserId,
                                final long replyToUserId,
                                CommentActionListener actionListener,
                                int position,
                                View view) {
        ActionMenu actionMenu = new ActionMenu();
        actionMenu.setCancelText(view.getResources().getString(R.string.cancel));
        long userId = userInfo.getUserId();

        boolean isSubjectAuthor = selfUserId == subjectUserId;
        if (isSubjectAuthor && currentUserInfo != null) {
            // The pin item needs the viewer to be the subject author, currentUserInfo to be
            // present, and its role to be 3 or 2 or isOneByOneTeacher true; its label follows the
            // current pin state.
            if (currentUserInfo.getUserRole() == 3 || currentUserInfo.getUserRole() == 2 || currentUserInfo.isOneByOneTeacher()) {
                if (comment.isTopComment()) {
                    actionMenu.addItem("取消置顶", 0);
                } else {
                    actionMenu.addItem("置顶", 0);
                }
            }

        }
        // Delete is offered to the subject author for any comment, and to anyone for their own
        // comment.
        if (selfUserId == subjectUserId || userId == selfUserId) {
            actionMenu.addItem("删除该评论", 1);
        }
        //blockUser
        if (isSubjectAuthor) {
            if (userId != selfUserId) {
                actionMenu.addItem("拉黑该用户", 2);
            }
        } else {
            // The two block conditions in this branch differ on whether currentUserReplyToUserId
            // equals selfUserId, so at most one block item is added, and neither condition lets
            // users block themselves.
            if (currentUserReplyToUserId == selfUserId && userId != selfUserId) {
                actionMenu.addItem("拉黑该用户", 2);
            }
            if (currentUserReplyToUserId != selfUserId && userId != selfUserId && replyToUserId == selfUserId) {
                actionMenu.addItem("拉黑该用户", 2);
            }
        }
        // Dispatch uses menuItem.actionId rather than the index, because the set of items varies;
        // e.g. a non-author viewing their own comment gets only delete, at index 0 but with id 1.
        actionMenu.setOnItemClickListener((index, menuItem) -> onMenuAction(comment, actionListener, position, index, menuItem));
        actionMenu.show(view);
        // Reports the click to the Sensors Data SDK after the menu is shown, as each handle*
        // method does at its end.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onMenuAction(Comment comment, CommentActionListener actionListener, int position,
                              int index, ActionMenu.ActionMenuItem menuItem) {
        // toggleTop makes its own request and tells the listener only on success, while delete and
        // block go straight to the listener and then log a statistics event.
        switch (menuItem.actionId) {
            case 0:
                toggleTop(comment, actionListener, position);
                break;
            case 1:
                actionListener.onDelete(comment, position);
                StatisticsLogger.logEvent(30080017L);
                break;
            case 2:
                actionListener.onBlockUser(comment, position);
                StatisticsLogger.logEvent(30080016L);
                break;
        }
    }


    /**
     * A count of zero or less shows the label 赞 instead of a number, e.g. 0 gives 赞 and 12 gives
     * 12; the selected state mirrors isLike.
     */
    public void bindLikeCount(boolean isLike, int likeCount, TextView textView) {
        textView.setSelected(isLike);
        textView.setText(likeCount <= 0 ? "赞" : String.valueOf(likeCount));
    }


    /**
     * Relies on the item order set in onCommentLongClick: index 0 is the report item and index 1
     * the copy item, so reordering there must be mirrored here.
     */
    private void onMenuItemSelected(Comment comment, int index, ActionMenu.ActionMenuItem menuItem) {
        if (index == 0) {
            // The report id joins the signed-in user id and the comment id, e.g. user 42 and
            // comment 7 give 42_7.
            String bizId = AccountManager.getInstance().getUserId() + "_" + comment.getId();
            RouteRequest request = new RouteRequest.Builder()
                    .url("/complain/14").param("bizId", bizId).build();
            Router.getInstance().open(rootView.getContext(), request);
        } else if (index == 1) {
            ClipboardManager clipboard = (ClipboardManager) itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the plain comment text, not the parsed content frags, under an empty clip
            // label.
            ClipData clip = ClipData.newPlainText("", comment.getComment());
            clipboard.setPrimaryClip(clip);
            ToastUtils.showShort("已复制");
        }
    }

    /**
     * Ignores v and anchors the menu on rootView, so the same sheet appears whether the row or the
     * body text was long-pressed; returning true consumes the press.
     */
    private boolean onCommentLongClick(Comment comment, View v) {
        ActionMenu actionMenu = new ActionMenu();
        actionMenu.addItem("举报").addItem("复制").setCancelText("取消");
        actionMenu.setOnItemClickListener((index, menuItem) -> onMenuItemSelected(comment, index, menuItem));
        actionMenu.show(rootView);
        return true;
    }

    /**
     * Picks the request by the comment's current pin state and reports the opposite state to the
     * listener; the listener hears nothing unless onSuccess runs. The hosting activity is found
     * from itemView and passed to the observer only when it is an FbActivity, otherwise null.
     */
    public final void toggleTop(Comment comment, CommentActionListener actionListener, int position) {
        Activity activity = ActivityFinder.getActivity(itemView);
        FbActivity fbActivity = activity instanceof FbActivity ? (FbActivity) activity : null;
        if (comment.isTopComment()) {
            ArticleService.getInstance().b(comment.getId()).subscribe(new BaseRspObserver<Boolean>(fbActivity) {
                @Override
                public void onSuccess(@NonNull Boolean isSuccess) {
                    actionListener.onUntopped(comment, position);
                }
            });
        } else {
            ArticleService.getInstance().N(comment.getId()).subscribe(new BaseRspObserver<Boolean>(fbActivity) {
                @Override
                public void onSuccess(@NonNull Boolean isSuccess) {
                    actionListener.onTopped(comment, position);
                }
            });
        }
    }

    /**
     * Because holders are recycled, every view whose visibility or listener depends on the comment
     * is set on each path. userInfo is only handed on to the feedback menu listener, and
     * currentUserInfo supplies the id compared for menu and feedback visibility.
     */
    public void bindComment(UserInfo userInfo, UserInfo currentUserInfo, final Comment comment, SparseBooleanArray emotionStats, final CommentActionListener listener, final int position) {
        final long subjectUserId = comment.getSubjectUserId();

        UserInfo senderUserInfo = comment.getSenderUser();
        AvatarLoader.load(senderUserInfo, avatarView);
        RoleBadgeBinder.bind(vipIcon, comment.getSenderUser().getUserRole());
        avatarView.setOnClickListener(v -> handleAvatarClick(listener, comment, position, v));
        nameView.setText(senderUserInfo.getDisplayName());
        nameView.setTextColor(nameView.getContext().getResources().getColor(
                comment.getSenderUser().isShowVip() ? R.color.moment_name_vip : R.color.moment_name_gray));
        // The author label marks a sender who is also the author of the commented subject.
        nameAuthorLabel.setVisibility(senderUserInfo.getUserId() == subjectUserId ? View.VISIBLE : View.GONE);

        bindLikeCount(comment.isLike(), comment.getLikeNum(), likeCountView);
        likeCountView.setOnClickListener(v -> handleLikeClick(listener, comment, position, v));

        // Content frags are parsed into a Spannable once, and the result is used by whichever
        // prefix branch below runs.
        Spannable content = ContentFragParser.parse(comment.getContentFrags()).toSpannable();

        SpanUtils spanUtils = new SpanUtils();

        UserInfo replyToUser = comment.getReferUser();
        // A reply shows 回复 and the blue target name before a colon and the content. The pinned
        // icon is added only on the non-reply path, so a pinned reply shows no icon.
        if (replyToUser != null) {
            spanUtils.append("回复").append("@" + replyToUser.getDisplayName()).setForegroundColor(itemView.getResources().getColor(R.color.feed_comment_text_blue)).append("：").append(content);
        } else {
            if (comment.isTopComment()) {
                spanUtils.appendImage(R.drawable.moment_top_comment, 2).appendSpace(DensityUtils.dp2px(5.0f));
            }

            spanUtils.append(content);
        }
        // 设置展开关闭逻辑
        expandableTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // The movement method is set before the text so that link spans in the parsed content take
        // taps. The click and long-click listeners go on the view returned by getContentView.
        expandableTextView.setText(spanUtils.create());
        expandableTextView.getContentView().setOnClickListener(v -> handleContentClick(listener, comment, position, v));

        ImageGridBinder.bind(images, comment.getPics());

        // Only the first child comment is previewed; the total count is shown by the view-all row.
        if (CollectionUtils.isEmpty(comment.getChildComments())) {
            secondaryCommentContainer.setVisibility(View.GONE);
        } else {
            secondaryCommentContainer.setVisibility(View.VISIBLE);
            Comment secondaryComment = comment.getChildComments().get(0);
            UserInfo secondaryUserInfo = secondaryComment.getSenderUser();
            Spannable secondaryContent = ContentFragParser.parse(secondaryComment.getContentFrags()).toSpannable();

            secondaryCommentView.setMovementMethod(LinkMovementMethod.getInstance());
            secondaryCommentView.setText(secondaryContent);
            ImageGridBinder.bind(secondaryImages, secondaryComment.getPics());

            // The secondary sender name is cut to 12 characters, and that length then limits how
            // much of the receiver name abbreviateName keeps.
            String ellipsizedName = truncate(secondaryUserInfo.getDisplayName(), 12);
            SpannableStringBuilder sb = new SpannableStringBuilder();
            appendSpans(sb, ellipsizedName);

            String caNickName;
            UserInfo secondaryReplyToUserInfo = secondaryComment.getReferUser();
            // Without a refer user, the previewed reply is treated as answering the parent
            // comment's sender, whose author status then drives the label.
            if (secondaryReplyToUserInfo != null) {
                caNickName = secondaryReplyToUserInfo.getDisplayName();
                secondary_receiver_name_author_label.setVisibility(secondaryReplyToUserInfo.getUserId() == subjectUserId ? View.VISIBLE : View.GONE);
            } else {
                caNickName = senderUserInfo.getDisplayName();
                secondary_receiver_name_author_label.setVisibility(senderUserInfo.getUserId() == subjectUserId ? View.VISIBLE : View.GONE);
            }

            // Between the two names go a 4dp blank, an 8dp arrow in a DrawableCenterSpan, and
            // another 4dp blank, each span sitting on a single space character.
            if (StringUtils.isNotEmpty(caNickName)) {
                int leadSideLength = DensityUtils.dp2px(4.0f);
                appendSpans(sb, " ", new FixedWidthSpan(leadSideLength));
                Drawable arrowDrawable = itemView.getResources().getDrawable(R.drawable.moment_view_more_reply_arrow);
                arrowDrawable.setBounds(0, 0, DensityUtils.dp2px(8.0f), DensityUtils.dp2px(8.0f));
                appendSpans(sb, " ", new DrawableCenterSpan(arrowDrawable));
                appendSpans(sb, " ", new FixedWidthSpan(leadSideLength));
                appendSpans(sb, abbreviateName(caNickName, ellipsizedName.length()));
            }
            secondarySenderName.setText(sb);

            // TextUtils.isEmpty covers both null and empty, so either hides the region line.
            if (TextUtils.isEmpty(secondaryComment.getIpRegion())) {
                secondaryIpRegion.setVisibility(View.GONE);
            } else {
                secondaryIpRegion.setVisibility(View.VISIBLE);
                secondaryIpRegion.setText("来自" + secondaryComment.getIpRegion());
            }

            AvatarLoader.load(secondaryUserInfo, secondaryAvatarView);

            // The view-all row appears only when there are more replies than the one previewed,
            // e.g. 5 shows 查看全部5条回复 with a 9dp arrow at its end; with 1 it is hidden.
            if (comment.getChildCommentNum() > 1) {
                viewAllReplyView.setVisibility(View.VISIBLE);
                viewAllReplyView.setText(String.format("查看全部%s条回复", comment.getChildCommentNum()));

                Drawable arrowDrawable = itemView.getResources().getDrawable(R.drawable.moment_view_more_reply_blue_arrow);
                arrowDrawable.setBounds(0, 0, ToastHelper.dpToPx(9), ToastHelper.dpToPx(9));
                // setCompoundDrawables, unlike the WithIntrinsicBounds variant, uses the bounds
                // set just above.
                viewAllReplyView.setCompoundDrawables(null, null, arrowDrawable, null);
                viewAllReplyView.setCompoundDrawablePadding(ToastHelper.dpToPx(2));

            } else {
                viewAllReplyView.setVisibility(View.GONE);
            }

            // A tap anywhere on the preview block forwards to onSecondaryCommentClick with the
            // parent comment.
            secondaryCommentContainer.setOnClickListener(v -> handleSecondaryClick(listener, comment, position, v));
        }

        // The region, when present, is appended after ' · 来自'; with no region the formatted time
        // stands alone.
        String createDate = TimeFormatter.format(comment.getCreateTime());
        if (!TextUtils.isEmpty(comment.getIpRegion())) {
            createDate += String.format(" · 来自%s", comment.getIpRegion());
        }
        createTimeView.setText(createDate);
        replayCommentView.setOnClickListener(v -> handleReplyClick(listener, comment, position, v));

        // Hidden on the false path so that a recycled row does not keep an auth list from an
        // earlier bind.
        if (showAuthList) {
            AuthUtils.bindAuthList(senderUserInfo, authListView);
        } else {
            authListView.setVisibility(View.GONE);
        }

        // selfUserId is an int compared with long ids by widening; -1 is used for a missing
        // currentUserInfo or refer user.
        int selfUserId = AccountManager.getInstance().getUserId();
        long currentUserReplyToUserId = currentUserInfo == null ? -1 : currentUserInfo.getUserId();
        long replyToUserId = comment.getReferUser() == null ? -1 : comment.getReferUser().getUserId();

        // Reset to GONE first so a recycled row does not keep the button from a previous bind. It
        // becomes visible when the viewer is the subject author, the sender, the currentUserInfo
        // user or the reply target.
        momentFeedback.setVisibility(View.GONE);
        if (selfUserId == subjectUserId
                || senderUserInfo.getUserId() == selfUserId
                || currentUserReplyToUserId == selfUserId
                || replyToUserId == selfUserId) {

            momentFeedback.setVisibility(View.VISIBLE);
        }
        // The arguments follow openActionMenu's parameter order with this holder first, and
        // senderUserInfo sits in the userInfo slot whose id showActionMenu compares for delete and
        // block.
        momentFeedback.setOnClickListener(new ActionMenuClickListener(this,
                senderUserInfo,
                selfUserId,
                subjectUserId,
                userInfo,
                comment,
                currentUserReplyToUserId,
                replyToUserId,
                listener,
                position));
        // Shared by rootView and the body text view so that a long press on either opens the same
        // report and copy menu.
        View.OnLongClickListener onLongClickListener = (v) -> {
            onCommentLongClick(comment, v);
            return true;
        };
        rootView.setLongClickable(true);
        rootView.setOnLongClickListener(onLongClickListener);
        expandableTextView.getContentView().setLongClickable(true);
        expandableTextView.getContentView().setOnLongClickListener(onLongClickListener);
    }


    /**
     * Appends text and applies every span to exactly that range, e.g. with sb holding 5
     * characters, a single space gets its spans over 5..6. SPAN_INCLUSIVE_EXCLUSIVE lets text
     * inserted at the start join the span, but not text added after it. With no spans given, the
     * varargs array is empty and only the text is added.
     */
    public final void appendSpans(SpannableStringBuilder sb, String text, Object... spans) {
        // A null text becomes a single space so the spans still cover one character.
        text = text == null ? " " : text;
        int start = sb.length();
        int stop = start + text.length();
        sb.append(text);
        for (int i = 0; spans != null && i < spans.length; i++) {
            sb.setSpan(spans[i], start, stop, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Returns at most max leading characters, or an empty string for input StringUtils.isEmpty
     * rejects; e.g. a 19-character name with max 12 keeps its first 12.
     */
    public static String truncate(String displayName, int max) {
        if (StringUtils.isEmpty(displayName)) {
            return "";
        }
        return displayName.substring(0, Math.min(displayName.length(), max));
    }

    /**
     * Fits the receiver name into a 14-character budget (half of 28) shared with the sender name.
     * With ellipsizedLength 12, a 2-character name is kept whole (2 + 12 = 14), while a
     * 5-character name becomes its first 2 characters plus '...'. bindComment passes a length from
     * truncate(..., 12), so the substring end is at least 2 and within the name.
     */
    public static String abbreviateName(String caNickName, int ellipsizedLength) {
        if (StringUtils.isEmpty(caNickName)) {
            return "";
        } else {
            int maxCommentCountPerLine = 28;
            int maxCharPerLine = maxCommentCountPerLine / 2;
            if (caNickName.length() + ellipsizedLength <= maxCharPerLine) {
                return caNickName;
            } else {
                return caNickName.substring(0, maxCharPerLine - ellipsizedLength) + "...";
            }

        }
    }

    // Blank span that only takes up a fixed horizontal width.
    public static class FixedWidthSpan extends ReplacementSpan {
        /**
         * Horizontal advance in pixels that getSize reports for the replaced text.
         */
        public int width;

        public FixedWidthSpan(int width) {
            this.width = width;
        }

        /**
         * Returns the fixed width and leaves fm untouched, so the span changes only horizontal
         * spacing, not line height.
         */
        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, @Nullable Paint.FontMetricsInt fm) {
            return width;
        }

        /**
         * Draws nothing, so the replaced character shows as blank space.
         */
        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        }

    }

    /**
     * Logs an event first, then forwards to the listener if one was given; the click is reported
     * to Sensors Data either way.
     */
    @SensorsDataInstrumented
    public static void handleAvatarClick(CommentActionListener listener, Comment comment, int position, View v) {
        StatisticsLogger.logEvent(30040517L);
        if (listener != null) {
            listener.onAvatarClick(comment, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The statistics event is logged only when liking, not when unliking, and without a listener
     * only click tracking happens.
     */
    @SensorsDataInstrumented
    public static void handleLikeClick(CommentActionListener listener, Comment comment, int position, View v) {
        if (listener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else {
            if (comment.isLike()) {
                listener.onUnlike(comment, position);
            } else {
                StatisticsLogger.logEvent(30020008L);
                listener.onLike(comment, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    @SensorsDataInstrumented
    public static void handleContentClick(CommentActionListener listener, Comment comment, int position, View v) {
        StatisticsLogger.logEvent(30020006L);
        if (listener != null) {
            listener.onContentClick(comment, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void handleSecondaryClick(CommentActionListener listener, Comment comment, int position, View v) {
        if (listener != null) {
            listener.onSecondaryCommentClick(comment, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reply taps go to onContentClick, the same callback the body text uses, but without the
     * statistics event that handleContentClick logs.
     */
    @SensorsDataInstrumented
    public static void handleReplyClick(CommentActionListener listener, Comment comment, int position, View v) {
        if (listener != null) {
            listener.onContentClick(comment, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Static entry that calls the private showActionMenu on the given holder, so that callers
     * outside this class can reach it.
     */
    public static void openActionMenu(CommentViewHolder self,
                                      UserInfo userInfo,
                                      int selfUserId,
                                      long subjectUserId,
                                      UserInfo currentUserInfo,
                                      Comment comment,
                                      long currentUserReplyToUserId,
                                      final long replyToUserId,
                                      CommentActionListener actionListener, int position,
                                      View view) {

        self.showActionMenu(userInfo, selfUserId, subjectUserId, currentUserInfo, comment, currentUserReplyToUserId, replyToUserId, actionListener, position, view);
    }

    /**
     * Callbacks receive the row's comment and the position captured at bind time; onTopped and
     * onUntopped fire only from a successful pin request in toggleTop.
     */
    public interface CommentActionListener {
        void onSecondaryCommentClick(Comment comment, int position);

        void onAvatarClick(Comment comment, int position);

        void onContentClick(Comment comment, int position);

        void onLike(Comment comment, int position);

        void onUnlike(Comment comment, int position);

        void onTopped(Comment comment, int position);

        void onUntopped(Comment comment, int position);

        void onDelete(Comment comment, int position);

        void onBlockUser(Comment comment, int position);
    }
}
