/*
 * Base RecyclerView holder for one chat message row: it sets the time header, shows either the
 * left half (other senders) or the right half (own messages), fills in the avatar and name, then
 * passes the emptied content container to the subclass's bindContent for the message body. bind
 * and bindSelectable both lead into bindMessage with default arguments. bindMessage stores the
 * receipt listener and the extra string in fields before bindContent runs, so subclasses can read
 * them while building content. Avatar taps go to openUserProfile, which either routes to a page in
 * teacher mode or shows a UserInfoDialog. The optional check view adds the message to, or removes
 * it from, a selection set owned by the caller.
 */
package com.vallenix.android.im.chat.view_holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.subpage.UserInfoDialog;
import com.vallenix.android.im.data.message.FileMessage;
import com.vallenix.android.im.data.message.Message;
import com.vallenix.android.im.logic.UserInfoManager;
import com.vallenix.android.im.ui.RoundTextView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;

import java.io.File;
import java.util.Set;

import unnamed.ChatSwitchManager;
import unnamed.ConversationReceiptListener;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.StringUtils;
import unnamed.ChatTimeFormatUtils;

public abstract class ChatViewHolder<T extends Message> extends RecyclerView.ViewHolder {

    /**
     * Implemented by the holder's context to decide whether the user info dialog opened from an
     * avatar shows details. When the context does not implement it, openUserProfile never calls
     * setShowDetail.
     */
    public interface DetailFlagProvider {
        boolean shouldShowDetail();
    }

    @BindView(R.id.check)
    public ImageView checkView;
    @BindView(R.id.message_container)
    public ViewGroup messageContainer;
    @BindView(R.id.left_message_container)
    public ConstraintLayout leftMessageContainer;
    @BindView(R.id.left_image_avatar)
    public ImageView leftImageAvatar;
    @BindView(R.id.left_text_avatar)
    public RoundTextView leftTextAvatar;
    @BindView(R.id.left_name)
    public TextView leftName;
    @BindView(R.id.left_content_container)
    public LinearLayout leftContentContainer;

    @BindView(R.id.right_message_container)
    public ConstraintLayout rightMessageContainer;
    @BindView(R.id.right_image_avatar)
    public ImageView rightImageAvatar;
    @BindView(R.id.right_text_avatar)
    public RoundTextView rightTextAvatar;
    @BindView(R.id.right_name)
    public TextView rightName;
    @BindView(R.id.right_content_container)
    public LinearLayout rightContentContainer;

    @BindView(R.id.time)
    public TextView time;

    /**
     * Replaced on every bindMessage call before bindContent runs, so subclasses always see the
     * current row's listener. It is null when the row was bound through bind.
     */
    public ConversationReceiptListener callback;
    /**
     * Also replaced on every bindMessage call. bindSelectable always passes an empty string here.
     */
    public String extra;


    public ChatViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Plain binding with no listener, no selection set and hidePortrait false. Because selected is
     * null, bindMessage leaves the check view's visibility and listener as they were.
     */
    public void bind(T message) {
        bindSelectable(message, null, null, false);
    }

    public void bindSelectable(T message, ConversationReceiptListener callback, Set<Message> selected, boolean hidePortrait) {
        bindMessage(message, callback, selected, hidePortrait, "");
    }

    public void bindMessage(T message, ConversationReceiptListener callback, Set<Message> selected, boolean hidePortrait, String extra) {
        // A null message returns before any view changes, so a recycled holder keeps showing what
        // it showed before.
        if (message == null) {
            return;
        }
        this.callback = callback;
        this.extra = extra;
        // The time text is set even while the time view is hidden, so it is already correct if a
        // later bind shows it.
        time.setVisibility(message.needDisplayTime() ? View.VISIBLE : View.GONE);
        time.setText(ChatTimeFormatUtils.formatTime(message.getTimMessage().timestamp()));
        if (message.isSelf()) {
            leftMessageContainer.setVisibility(View.GONE);
            rightMessageContainer.setVisibility(View.VISIBLE);
            String userName;
            String avatar;
            // For own messages the name and avatar come from UserInfoManager. With no profile
            // loaded, the user id stands in as the name and the avatar is empty, which selects the
            // text avatar below.
            if (UserInfoManager.getInstance().getProfile() == null) {
                userName = UserInfoManager.getInstance().getUserId();
                avatar = "";
            } else {
                userName = UserInfoManager.getInstance().getProfile().getNickName();
                avatar = UserInfoManager.getInstance().getProfile().getFaceUrl();
            }
            // For example, a profile with an empty nickname falls back to the message's sender id.
            if (StringUtils.isEmpty(userName)) {
                userName = message.getSender();
            }
            // Without an avatar URL the text avatar shows the name, and the image avatar is made
            // INVISIBLE rather than GONE so it still keeps its space in the layout. Either way,
            // the click listener is attached to whichever avatar is visible.
            if (StringUtils.isEmpty(avatar)) {
                rightTextAvatar.setVisibility(View.VISIBLE);
                rightImageAvatar.setVisibility(View.INVISIBLE);
                rightTextAvatar.setAvatarText(userName);
                rightTextAvatar.setOnClickListener(v -> openUserProfile(message));
            } else {
                rightTextAvatar.setVisibility(View.GONE);
                rightImageAvatar.setVisibility(View.VISIBLE);
                loadAvatar(rightImageAvatar, avatar);
                rightImageAvatar.setOnClickListener(v -> openUserProfile(message));
            }
            rightName.setVisibility(View.GONE);
            // A recycled holder still holds the previous message's content views, so the container
            // is emptied before bindContent adds new ones.
            rightContentContainer.removeAllViews();
            bindContent(rightContentContainer, message);
        } else {
            leftMessageContainer.setVisibility(View.VISIBLE);
            rightMessageContainer.setVisibility(View.GONE);
            String userName;
            String avatar;
            // For other senders, the name and avatar come from the IM SDK's profile query for the
            // sender id. A null profile gives empty strings, so the name falls back to
            // getSenderName and the text avatar is used.
            TIMUserProfile cacheUserProfile = TIMFriendshipManager.getInstance().queryUserProfile(message.getSender());
            if (cacheUserProfile != null) {
                userName = cacheUserProfile.getNickName();
                avatar = cacheUserProfile.getFaceUrl();
            } else {
                userName = "";
                avatar = "";
            }
            if (StringUtils.isEmpty(userName)) {
                userName = message.getSenderName();
            }
            if (StringUtils.isEmpty(avatar)) {
                leftTextAvatar.setVisibility(View.VISIBLE);
                leftImageAvatar.setVisibility(View.INVISIBLE);
                leftTextAvatar.setAvatarText(userName);
                leftTextAvatar.setOnClickListener(v -> openUserProfile(message));
            } else {
                leftTextAvatar.setVisibility(View.GONE);
                leftImageAvatar.setVisibility(View.VISIBLE);
                loadAvatar(leftImageAvatar, avatar);
                leftImageAvatar.setOnClickListener(v -> openUserProfile(message));
            }

            // The sender's name line is shown only in group conversations. One-to-one rows hide
            // it.
            if (message.getTimMessage().getConversation().getType() == TIMConversationType.Group) {
                leftName.setVisibility(View.VISIBLE);
                leftName.setText(userName);
            } else {
                leftName.setVisibility(View.GONE);
            }

            leftContentContainer.removeAllViews();
            bindContent(leftContentContainer, message);
        }
        // Selection UI is updated only when both the check view and the set exist. The box is
        // visible only if hidePortrait is true and the message supports forwarding. Its checked
        // state is read from set membership, so a selection survives view recycling, and a tap
        // flips it and updates the caller's set to match.
        if (checkView != null && selected != null) {
            boolean support = hidePortrait && message.isSupportForward();
            checkView.setVisibility(support ? View.VISIBLE : View.GONE);
            checkView.setSelected(selected.contains(message));
            checkView.setOnClickListener(v -> {
                checkView.setSelected(!checkView.isSelected());
                if (checkView.isSelected()) {
                    selected.add(message);
                } else {
                    selected.remove(message);
                }
            });
        }
    }

    /**
     * Subclasses add the message body to parent, which bindMessage has already emptied. It is the
     * left container for others' messages and the right container for own messages.
     */
    public abstract void bindContent(ViewGroup parent, T message);

    /** A file message's copy on this device is dropped, so that opening it fetches it again. */
    public void redownload(Message message) {
        // Acts only on file messages whose local file exists, and element 0 must be a TIMFileElem.
        // notifyItemChanged makes the adapter rebind this row, so it redraws without the file.
        // With no bound adapter, the file is still deleted but the row is not refreshed.
        if (message instanceof FileMessage && ((FileMessage) message).isFileExists()) {
            TIMFileElem elem = (TIMFileElem) message.getTimMessage().getElement(0);
            new File(elem.getPath()).delete();
            if (getBindingAdapter() != null) {
                getBindingAdapter().notifyItemChanged(getBindingAdapterPosition());
            }
        }
    }

    /**
     * Glide loads the URL into the view with a circle crop, showing the default avatar drawable as
     * a placeholder while loading. The request is tied to the view's context.
     */
    public final void loadAvatar(ImageView imageView, String avatar) {
        Glide.with(imageView.getContext())
                .load(avatar)
                .apply(new RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.user_avatar_default))
                .into(imageView);
    }

    /**
     * In teacher mode, opens a routed page (the student's card). enabledChat is 0 only for another user in a
     * one-to-one chat, e.g. tapping the peer in C2C gives 0, and tapping yourself or anyone in a
     * group gives 1.
     */
    public final void openUserProfile(Message message) {
        // For a group message from sender id s, the route parameter becomes
        // "#/studentinfodetail?userId=s&enabledChat=1".
        boolean isC2C = message.getTimMessage().getConversation().getType() == TIMConversationType.C2C;
        if (ChatSwitchManager.getInstance().isTeacherMode()) {
            RouteRequest request = new RouteRequest.Builder()
                    .uri("/cordova")
                    .param("urlParam",
                            String.format("#/studentinfodetail?userId=%s&enabledChat=%s",
                                    message.getSender(), isC2C && !message.isSelf() ? 0 : 1))
                    .build();
            Router.getInstance().route(itemView.getContext(), request);
        } else {
            // Outside teacher mode, the dialog takes its dialog manager from an FbActivity
            // context; with any other context the tap does nothing. For group messages the
            // conversation's peer is passed, otherwise an empty string, together with the C2C
            // flag.
            boolean isGroup = message.getTimMessage().getConversation().getType() == TIMConversationType.Group;
            if (itemView.getContext() instanceof FbActivity) {
                UserInfoDialog dialog = new UserInfoDialog(
                        itemView.getContext(),
                        ((FbActivity) itemView.getContext()).getDialogManager(),
                        message.getSender(),
                        isGroup ? message.getTimMessage().getConversation().getPeer() : "",
                        isC2C);
                if (itemView.getContext() instanceof DetailFlagProvider) {
                    dialog.setShowDetail(((DetailFlagProvider) itemView.getContext()).shouldShowDetail());
                }
                dialog.show();
            }
        }
    }
}
