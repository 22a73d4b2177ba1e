/*
 * Looks up each of ChatViewHolder's thirteen view fields in the row view and assigns it, and
 * unbind later sets all of them back to null. ButterKnife.bind in the holder's constructor is what
 * pairs the holder with this class.
 */
package com.vallenix.android.im.chat.view_holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.vallenix.android.im.R;
import com.vallenix.android.im.ui.RoundTextView;

import unnamed.ViewFinder;

public class ChatViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind sets it to null, which marks this binding as cleared.
     */
    public ChatViewHolder target;

    @UiThread
    public ChatViewHolder_ViewBinding(ChatViewHolder target, View source) {
        this.target = target;

        // Each lookup passes the view id, the name of the field it fills and the class the view
        // must have. A field added to ChatViewHolder with @BindView needs a matching lookup here
        // and a matching null in unbind.
        target.checkView = ViewFinder.findRequiredViewAsType(source, R.id.check, "field 'checkView'", ImageView.class);
        target.messageContainer = ViewFinder.findRequiredViewAsType(source, R.id.message_container, "field 'messageContainer'", ViewGroup.class);
        target.leftMessageContainer = ViewFinder.findRequiredViewAsType(source, R.id.left_message_container, "field 'leftMessageContainer'", ConstraintLayout.class);
        target.leftImageAvatar = ViewFinder.findRequiredViewAsType(source, R.id.left_image_avatar, "field 'leftImageAvatar'", ImageView.class);
        target.leftTextAvatar = ViewFinder.findRequiredViewAsType(source, R.id.left_text_avatar, "field 'leftTextAvatar'", RoundTextView.class);
        target.leftName = ViewFinder.findRequiredViewAsType(source, R.id.left_name, "field 'leftName'", TextView.class);
        target.leftContentContainer = ViewFinder.findRequiredViewAsType(source, R.id.left_content_container, "field 'leftContentContainer'", LinearLayout.class);
        target.rightMessageContainer = ViewFinder.findRequiredViewAsType(source, R.id.right_message_container, "field 'rightMessageContainer'", ConstraintLayout.class);
        target.rightImageAvatar = ViewFinder.findRequiredViewAsType(source, R.id.right_image_avatar, "field 'rightImageAvatar'", ImageView.class);
        target.rightTextAvatar = ViewFinder.findRequiredViewAsType(source, R.id.right_text_avatar, "field 'rightTextAvatar'", RoundTextView.class);
        target.rightName = ViewFinder.findRequiredViewAsType(source, R.id.right_name, "field 'rightName'", TextView.class);
        target.rightContentContainer = ViewFinder.findRequiredViewAsType(source, R.id.right_content_container, "field 'rightContentContainer'", LinearLayout.class);
        target.time = ViewFinder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    }

    @Override
    public void unbind() {
        // The holder is copied into a local before this.target is cleared. A second unbind
        // therefore finds null and throws IllegalStateException, so each binding can be cleared
        // only once.
        ChatViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Afterwards all of the holder's view fields are null, so bindMessage cannot run on it
        // again.
        target.checkView = null;
        target.messageContainer = null;
        target.leftMessageContainer = null;
        target.leftImageAvatar = null;
        target.leftTextAvatar = null;
        target.leftName = null;
        target.leftContentContainer = null;
        target.rightMessageContainer = null;
        target.rightImageAvatar = null;
        target.rightTextAvatar = null;
        target.rightName = null;
        target.rightContentContainer = null;
        target.time = null;
    }
}
