/*
 * Displays one notification row and wires its clicks. bindNotification fills in the sender's
 * avatar, badge, name, color and time. It then chooses a target preview from targetContentType and
 * an action line from type, and sets the row and avatar listeners. Because a holder is reused for
 * different notifications, every optional view is hidden before the switches decide what to show.
 * Avatar clicks open the sender's home route, and row clicks hand the notification to the supplied
 * action. buildImageUrl and getTargetTypeName help with the preview request and the action
 * wording.
 */
package com.vallenix.android.moment.notifications.list;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.notifications.data.Notification;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Locale;

import unnamed.AuthUtils;
import unnamed.AvatarLoader;
import unnamed.CommentAction;
import unnamed.DensityUtils;
import unnamed.Router;
import unnamed.RoleBadgeBinder;
import unnamed.TimeFormatter;

class NotificationViewHolder extends RecyclerView.ViewHolder {

    // 头像
    @BindView(R.id.avatar)
    public ImageView avatar;

    // SVIP
    @BindView(R.id.vip_icon)
    public ImageView vipIcon;

    // 用户名
    @BindView(R.id.name)
    public TextView name;

    // 通知时间
    @BindView(R.id.time)
    public TextView time;

    // 认证列表
    @BindView(R.id.auth_list_view)
    public RecyclerView authListView;


    // 动作指示器
    @BindView(R.id.op_icon)
    public ImageView opIcon;
    // 动作描述 图标后面文字
    @BindView(R.id.op_summary)
    public TextView opSummary;
    // 评论内容
    @BindView(R.id.op_comment_content)
    public TextView opCommentContent;


    // 评论类型
    @BindView(R.id.comment_type)
    public TextView commentType;

    // 目标内容文本
    @BindView(R.id.text_content)
    public TextView textContent;

    // 目标内容图片
    @BindView(R.id.image_content)
    public ImageView imageContent;

    /**
     * The item is inflated without attaching, as RecyclerView adds it to the parent itself;
     * binding needs itemView, so it follows super.
     */
    public NotificationViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.moment_notification_item, parent, false));
        ButterKnife.bind(this, itemView);
    }

    /**
     * getMsgSender is dereferenced right away, so every notification must carry a sender.
     */
    public void bindNotification(Notification notification, CommentAction<Notification, Boolean> onClick) {

        // Listeners are replaced on every bind so a reused row acts on its current notification.
        avatar.setOnClickListener(v -> {
            onAvatarClick(notification, v);
        });

        AvatarLoader.load(notification.getMsgSender(), avatar);

        RoleBadgeBinder.bind(vipIcon, notification.getMsgSender().getUserRole());

        name.setText(notification.getMsgSender().getDisplayName());
        // Senders flagged isShowVip get the VIP name color, all others the black one.
        name.setTextColor(name.getContext().getResources().getColor(
                notification.getMsgSender().isShowVip() ?
                        R.color.moment_name_vip : R.color.moment_name_black));
        time.setText(TimeFormatter.format(notification.getIssueTime()));

        // INVISIBLE rather than GONE keeps the preview space reserved. A text target with empty
        // content, and any type other than text or image, leaves both previews hidden.
        imageContent.setVisibility(View.INVISIBLE);
        textContent.setVisibility(View.INVISIBLE);
        switch (notification.getTargetContentType()) {
            case Notification.TARGET_CONTENT_TYPE_TEXT:
                if (!TextUtils.isEmpty(notification.getTargetContent())) {
                    // The rounded background is built on each bind with a 5 dp corner radius
                    // converted to pixels.
                    GradientDrawable bg = new GradientDrawable();
                    float r = DensityUtils.dpToPx(5.0f);
                    bg.setCornerRadius(r);
                    bg.setColor(0xFFF4F4F7);
                    textContent.setBackground(bg);
                    textContent.setVisibility(View.VISIBLE);
                    textContent.setText(notification.getTargetContent());
                }
                break;
            case Notification.TARGET_CONTENT_TYPE_IMAGE:
                imageContent.setVisibility(View.VISIBLE);
                // The image is requested at 360 by 360 through buildImageUrl.
                Glide.with(itemView.getContext())
                        .load(buildImageUrl(notification.getTargetContent(), 360, 360))
                        .into(imageContent);
                break;
        }

        // All four action views start hidden; TYPE_FOLLOW and unknown types match no case below
        // and keep them that way.
        opIcon.setVisibility(View.GONE);
        opSummary.setVisibility(View.GONE);
        opCommentContent.setVisibility(View.GONE);
        commentType.setVisibility(View.GONE);

        switch (notification.getType()) {
            case Notification.TYPE_FAVORITE:
                opSummary.setVisibility(View.VISIBLE);
                opIcon.setVisibility(View.VISIBLE);
                opIcon.setImageResource(R.drawable.moment_like_pressed);
                // Example: targetType 3 gives 赞了你的动态, while an unmapped code such as 4 gives just
                // 赞了你.
                String targetType = getTargetTypeName(notification.getTargetType());
                if (TextUtils.isEmpty(targetType)) {
                    opSummary.setText("赞了你");
                } else {
                    opSummary.setText(String.format("%s%s", "赞了你的", targetType));
                }
                break;
            case Notification.TYPE_COMMENT:
                String commentTypeName = getTargetTypeName(notification.getTargetType());
                // Example: a level-2 notification on targetType 2 reads 回复了你的评论, and any other
                // level on an unmapped type reads 评论了你. The comment text itself goes into
                // opCommentContent, not opSummary.
                String tips = String.format("%s了你%s", notification.isSecondaryLevel() ? "回复"
                            : "评论", TextUtils.isEmpty(commentTypeName) ? "" : "的" + commentTypeName);
                commentType.setText(tips);
                commentType.setVisibility(View.VISIBLE);

                opCommentContent.setText(notification.getContent());
                opCommentContent.setVisibility(View.VISIBLE);
                break;
            case Notification.TYPE_FORWARD:
                opSummary.setVisibility(View.VISIBLE);
                opIcon.setVisibility(View.VISIBLE);
                opIcon.setImageResource(R.drawable.moment_forward_icon);
                String type = getTargetTypeName(notification.getTargetType());
                if (TextUtils.isEmpty(type)) {
                    opSummary.setText("转发了你");
                } else {
                    opSummary.setText(String.format("%s%s", "转发了你的", type));
                }
                break;
            case Notification.TYPE_AT:
                opSummary.setVisibility(View.VISIBLE);
                opIcon.setVisibility(View.VISIBLE);
                opIcon.setImageResource(R.drawable.moment_at_notification);
                String targetTypeName = getTargetTypeName(notification.getTargetType());
                if (TextUtils.isEmpty(targetTypeName)) {
                    opSummary.setText("@了你");
                } else {
                    // Here the target name comes first: targetType 1 gives 文章中@了你.
                    opSummary.setText(String.format("%s%s", targetTypeName,
                            "中@了你"));
                }
                break;
            case Notification.TYPE_QUESTION_NEW:
                opSummary.setVisibility(View.VISIBLE);
                opSummary.setText("有问题向你请教");
                opIcon.setVisibility(View.VISIBLE);
                opIcon.setImageResource(R.drawable.moment_question_new);
                break;
            case Notification.TYPE_QUESTION_ANSWER:
                opSummary.setVisibility(View.VISIBLE);
                opSummary.setText("回答了你的提问");
                opIcon.setVisibility(View.VISIBLE);
                opIcon.setImageResource(R.drawable.moment_question_answer);
                break;
            case Notification.TYPE_QUESTION_CLOSE:
                opSummary.setVisibility(View.VISIBLE);
                // Unlike the other question types, the close text comes from the notification's
                // content rather than a fixed string.
                opSummary.setText(notification.getContent());
                opIcon.setVisibility(View.VISIBLE);
                opIcon.setImageResource(R.drawable.moment_question_close);
                break;
            case Notification.TYPE_QUESTION_ESSENCE:
                opSummary.setVisibility(View.VISIBLE);
                opSummary.setText("该问题已获得官方加精");
                opIcon.setVisibility(View.VISIBLE);
                opIcon.setImageResource(R.drawable.moment_question_essence);
                break;
        }

        itemView.setOnClickListener((v) -> {
            onItemClick(onClick, notification, v);
        });

        AuthUtils.bindAuthList(notification.getMsgSender(), authListView);
    }

    @SensorsDataInstrumented
    public static void onAvatarClick(Notification notification, View v) {
        // Example: sender id 42 opens /moment/home/42.
        Router.getInstance().open(v.getContext(), "/moment/home/" + notification.getMsgSender().getUserId());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void onItemClick(CommentAction<Notification, Boolean> onClick, Notification notification, View view) {
        // The Boolean returned by the action is ignored; onClick must be non-null once a row is
        // tapped.
        onClick.apply(notification);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Puts width and height query parameters in front of any existing query. Example: with 360 by
     * 360, a.jpg becomes a.jpg?width=360&height=360 and a.jpg?x=1 becomes
     * a.jpg?width=360&height=360&x=1. Null or empty input is returned as is.
     */
    public final String buildImageUrl(String originUrl, int width, int height) {
        if (TextUtils.isEmpty(originUrl)) {
            return originUrl;
        }
        // The ? is escaped because String.split takes a regular expression; a trailing ? leaves
        // one element, since split drops trailing empty strings.
        String[] split = originUrl.split("\\?");
        String url;
        if (split.length < 2) {
            // without param query
            url = String.format(Locale.CHINA, "%s?width=%d&height=%d", split[0], width,
                    height);
        } else {
            // Locale.CHINA fixes how %d is formatted, so the digits do not depend on the device
            // locale.
            url = String.format(Locale.CHINA, "%s?width=%d&height=%d&%s", split[0],
                    width, height, split[1]);
        }
        return url;
    }

    /**
     * Maps target type codes to display names. Unknown codes return null, and all callers check
     * for that.
     */
    public final String getTargetTypeName(int type) {
        switch (type) {
            case 3:
                return "动态";
            case 2:
                return "评论";
            case 1:
                return "文章";
            case 5:
                return "回答";
            default:
                return null;
        }
    }
}
