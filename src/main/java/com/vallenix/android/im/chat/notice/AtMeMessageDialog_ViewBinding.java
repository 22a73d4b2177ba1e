/*
 * Wires an AtMeMessageDialog to its layout. The constructor looks up five views by id in the
 * source view and stores them in the dialog's fields. Unbind clears those fields and then its own
 * target, so a binding can be unbound only once.
 */
package com.vallenix.android.im.chat.notice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.im.R;

import unnamed.ViewFinder;

/** Binds the title, content, time and the two buttons of an AtMeMessageDialog. */
public class AtMeMessageDialog_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; that null is how a second unbind is detected and refused.
     */
    private AtMeMessageDialog target;

    @UiThread
    public AtMeMessageDialog_ViewBinding(AtMeMessageDialog target, View source) {
        this.target = target;
        target.titleView = ViewFinder.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        target.contentView = ViewFinder.findRequiredViewAsType(source, R.id.content, "field 'contentView'", TextView.class);
        target.timeView = ViewFinder.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
        target.positiveView = ViewFinder.findRequiredViewAsType(source, R.id.positive, "field 'positiveView'", TextView.class);
        target.negativeView = ViewFinder.findRequiredViewAsType(source, R.id.negative, "field 'negativeView'", TextView.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleView = null;
        target.contentView = null;
        target.timeView = null;
        target.positiveView = null;
        target.negativeView = null;
        // Dropping the target marks this binding as used and releases its hold on the dialog.
        target = null;
    }
}
