/*
 * Base row for chat messages that picks the left or right side from the message direction, fills
 * the avatar and name for that side and leaves the message body to subclasses. bindMessage shows
 * one side's container, hides the other and calls bindContent with that side's content container.
 */
package com.vallenix.android.kefu.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.vallenix.android.kefu.R;
import com.vallenix.android.kefu.util.ContextMenuUtils;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.model.MessageHelper;

import unnamed.AvatarRepository;
import unnamed.ImageLoadOptions;
import unnamed.ImageLoader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ScreenUtils;

public abstract class BaseMsgViewHolder extends RecyclerView.ViewHolder {
    @BindView(com.vallenix.android.kefu.R.id.msg_item_time)
    public TextView timeView;

    @BindView(com.vallenix.android.kefu.R.id.left_message_container)
    public ViewGroup leftContainer;
    @BindView(com.vallenix.android.kefu.R.id.left_image_avatar)
    public ImageView leftAvatarView;
    @BindView(com.vallenix.android.kefu.R.id.left_content_container)
    public ViewGroup leftContentContainer;
    @BindView(com.vallenix.android.kefu.R.id.left_nick_name)
    public TextView leftNickName;

    @BindView(com.vallenix.android.kefu.R.id.right_message_container)
    public ViewGroup rightContainer;
    @BindView(com.vallenix.android.kefu.R.id.right_image_avatar)
    public ImageView rightAvatarView;
    @BindView(com.vallenix.android.kefu.R.id.right_content_container)
    public ViewGroup rightContentContainer;

    public ContextMenuUtils.MenuActionCallback contextMenu;

    public BaseMsgViewHolder(@NonNull ViewGroup parent) {
        // Inflates the shared item layout without attaching it, because the RecyclerView attaches
        // the row itself.
        super(ScreenUtils.inflate(parent, R.layout.kefu_chat_item_view, false));
        ButterKnife.bind(this, itemView);
    }

    /**
     * The subclass fills the given container; sendFromMe is true for the right (sent) side.
     */
    public abstract void bindContent(ViewGroup parent, Message message, boolean sendFromMe);

    public void bindMessage(Message message, ContextMenuUtils.MenuActionCallback contextMenu) {
        // Only SEND counts as from me; every other direction is drawn on the left.
        boolean sendFromMe = (message.direct() == Message.Direct.SEND);
        this.contextMenu = contextMenu;
        if (sendFromMe) {
            leftContainer.setVisibility(View.GONE);
            rightContainer.setVisibility(ViewGroup.VISIBLE);

            // The avatar URL is fetched on the io scheduler and loaded into the view on the main
            // thread.
            AvatarRepository.getInstance()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((url) -> loadRightAvatar(url));
            bindContent(rightContentContainer, message, true);
        } else {
            leftContainer.setVisibility(View.VISIBLE);
            rightContainer.setVisibility(ViewGroup.GONE);

            // Uses the agent's nickname when agent info exists, otherwise the built-in assistant
            // name string.
            leftNickName.setText(
                    (MessageHelper.getAgentInfo(message) != null)
                            ? MessageHelper.getAgentInfo(message).getNickname()
                            : itemView.getResources()
                                    .getString(R.string.kefu_intelligent_assistant_name));
            bindContent(leftContentContainer, message, false);

            // The left avatar is always the bundled drawable, cropped to a circle.
            Glide.with(leftAvatarView)
                    .load(R.drawable.kefu_avatar)
                    .apply(new ImageLoadOptions().circleCrop())
                    .into(leftAvatarView);
        }
    }

    /**
     * Declared to throw Exception so it fits the Rx subscribe callback.
     */
    private void loadRightAvatar(String imageUrl) throws Exception {
        ImageLoader.load(rightAvatarView, imageUrl);
    }
}
