/*
 * Assigns Style5ViewHolder's time and message views from the row view, and sets both back to null
 * on unbind. ButterKnife.bind in the holder's constructor pairs the holder with this class.
 */
package com.vallenix.android.im.chat.view_holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.im.R;

import unnamed.ViewFinder;

public class Style5ViewHolder_ViewBinding implements Unbinder {
    public Style5ViewHolder target;

    @UiThread
    public Style5ViewHolder_ViewBinding(Style5ViewHolder target, View source) {
        this.target = target;

        target.timeView = ViewFinder.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
        target.messageView = ViewFinder.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    }

    @Override
    public void unbind() {
        // unbind clears target first, so a second call finds null and throws
        // IllegalStateException.
        Style5ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.timeView = null;
        target.messageView = null;
    }
}
