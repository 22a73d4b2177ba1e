/*
 * Binding for BaseMsgViewHolder that assigns all eight view fields with typed lookups in the
 * source view and keeps the target so unbind can clear them. Each lookup passes the field name as
 * a description, and each result is cast to the field's type, such as TextView for the time and
 * name views and ViewGroup for the containers. unbind nulls every field and then the target, so
 * calling it a second time throws IllegalStateException.
 */
package com.vallenix.android.kefu.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.kefu.R;

import unnamed.ViewFinder;

public class BaseMsgViewHolder_ViewBinding implements Unbinder {
    public BaseMsgViewHolder target;

    @UiThread
    public BaseMsgViewHolder_ViewBinding(BaseMsgViewHolder target, View source) {
        this.target = target;

        // The time view is bound here but is not set in BaseMsgViewHolder's bind code.
        target.timeView = ViewFinder.findViewAsType(source, R.id.msg_item_time, "field 'timeView'", TextView.class);
        target.leftContainer = ViewFinder.findViewAsType(source, R.id.left_message_container, "field 'leftContainer'", ViewGroup.class);
        target.leftAvatarView = ViewFinder.findViewAsType(source, R.id.left_image_avatar, "field 'leftAvatarView'", ImageView.class);
        target.leftContentContainer = ViewFinder.findViewAsType(source, R.id.left_content_container, "field 'leftContentContainer'", ViewGroup.class);
        target.leftNickName = ViewFinder.findViewAsType(source, R.id.left_nick_name, "field 'leftNickName'", TextView.class);
        target.rightContainer = ViewFinder.findViewAsType(source, R.id.right_message_container, "field 'rightContainer'", ViewGroup.class);
        target.rightAvatarView = ViewFinder.findViewAsType(source, R.id.right_image_avatar, "field 'rightAvatarView'", ImageView.class);
        target.rightContentContainer = ViewFinder.findViewAsType(source, R.id.right_content_container, "field 'rightContentContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind has already run, so a second call fails fast instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.timeView = null;
        target.leftContainer = null;
        target.leftAvatarView = null;
        target.leftContentContainer = null;
        target.leftNickName = null;
        target.rightContainer = null;
        target.rightAvatarView = null;
        target.rightContentContainer = null;
        target = null;
    }
}
