/*
 * Binds the reject screen's reason group, comment box and submit button from the given root view
 * onto the activity's fields, and clears them again on unbind.
 */
package com.vallenix.android.moment.question.reject;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;
import com.vallenix.android.ui.selectable.SelectableGroup;

import unnamed.ViewFinder;

public class RejectActivity_ViewBinding implements Unbinder {
    public RejectActivity target;

    @UiThread
    public RejectActivity_ViewBinding(RejectActivity target, View source) {
        this.target = target;

        // Each lookup uses the layout id and the expected type of the field it fills.
        target.rejectReasonGroup =
                ViewFinder.findRequiredViewAsType(source, R.id.reject_reason_group, "field 'rejectReasonGroup'", SelectableGroup.class);
        target.editText =
                ViewFinder.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.submitView =
                ViewFinder.findRequiredViewAsType(source, R.id.submit, "field 'submitView'", TextView.class);
    }

    @Override
    public void unbind() {
        RejectActivity target = this.target;
        // A second unbind finds target already null and returns at once, so calling unbind twice
        // does nothing more.
        if (target == null) {
            return;
        }
        this.target = null;
        target.rejectReasonGroup = null;
        target.editText = null;
        target.submitView = null;
    }

}
