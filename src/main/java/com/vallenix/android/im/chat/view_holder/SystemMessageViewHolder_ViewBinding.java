/*
 * Assigns SystemMessageViewHolder's time and message views from the row view, and sets both back
 * to null on unbind. ButterKnife.bind in the holder's constructor pairs the holder with this
 * class.
 */
package com.vallenix.android.im.chat.view_holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.im.R;

import unnamed.ViewFinder;

public class SystemMessageViewHolder_ViewBinding implements Unbinder {
    public SystemMessageViewHolder target;

    @UiThread
    public SystemMessageViewHolder_ViewBinding(SystemMessageViewHolder target, View source) {
        this.target = target;

        target.timeView = ViewFinder.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
        target.messageView = ViewFinder.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields are nulled, so a second unbind throws
        // IllegalStateException.
        SystemMessageViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.timeView = null;
        target.messageView = null;
    }
}
