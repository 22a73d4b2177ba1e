/*
 * Looks up the long-text screen's three views by id in a root view and stores them in the
 * activity's fields, and on unbind clears both the fields and the stored target.
 */
package com.vallenix.android.im.chat.subpage.text;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.im.R;

import unnamed.ViewFinder;

public class ViewLongTextActivity_ViewBinding implements Unbinder {
    public ViewLongTextActivity target;

    @UiThread
    public ViewLongTextActivity_ViewBinding(ViewLongTextActivity target, View source) {
        this.target = target;

        // The description string names the field the view is assigned to.
        target.longTextContent = ViewFinder.findRequiredViewAsType(source, R.id.long_text_content, "field 'longTextContent'", TextView.class);
        target.copyLongText = ViewFinder.findRequiredView(source, R.id.copy_long_text, "field 'copyLongText'");
        target.saveAsImg = ViewFinder.findRequiredView(source, R.id.save_as_img, "field 'saveAsImg'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewLongTextActivity target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.longTextContent = null;
        target.copyLongText = null;
        target.saveAsImg = null;
    }
}
