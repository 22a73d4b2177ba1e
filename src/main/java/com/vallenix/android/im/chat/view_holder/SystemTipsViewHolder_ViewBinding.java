/*
 * Binds the three text views of a system-tips row into a SystemTipsViewHolder and later releases
 * them, following the Butterknife Unbinder contract: the constructor fills the holder's fields
 * from the given row view, and unbind clears them again.
 */
package com.vallenix.android.im.chat.view_holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.im.R;

import unnamed.ViewFinder;

public class SystemTipsViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can reach the same holder; it is set to null as the last step of unbind.
     */
    public SystemTipsViewHolder viewHolder;

    @UiThread
    public SystemTipsViewHolder_ViewBinding(SystemTipsViewHolder viewHolder, View view) {
        this.viewHolder = viewHolder;
        // Each lookup passes the layout id and the expected view class, plus the field name as a
        // description.
        viewHolder.timeView = ViewFinder.find(view, R.id.time, "field 'timeView'", TextView.class);
        viewHolder.labelView = ViewFinder.find(view, R.id.label, "field 'labelView'", TextView.class);
        viewHolder.messageView = ViewFinder.find(view, R.id.message, "field 'messageView'", TextView.class);
    }

    // releases the bound views
    @Override
    public void unbind() {
        // A second call finds viewHolder already null and returns at once, so calling unbind twice
        // is harmless.
        if (viewHolder == null) {
            return;
        }
        viewHolder.timeView = null;
        viewHolder.labelView = null;
        viewHolder.messageView = null;
        viewHolder = null;
    }
}
