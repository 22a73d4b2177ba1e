/*
 * Fills the four view fields of an InputView by looking up their ids in the source view, and keeps
 * the target so unbind can null those fields again. A second unbind throws IllegalStateException,
 * because the target is already null.
 */
package com.vallenix.android.kefu.chat;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.kefu.R;

import unnamed.ViewFinder;

public class InputView_ViewBinding implements Unbinder {
    public InputView target;

    @UiThread
    public InputView_ViewBinding(InputView target, View source) {
        this.target = target;

        // Only the edit field needs a typed lookup as EditText; the other three stay plain View.
        target.inputEditView = ViewFinder.findViewAsType(source, R.id.edit, "field 'inputEditView'", EditText.class);
        target.emoticonView = ViewFinder.findView(source, R.id.input_emoticon, "field 'emoticonView'");
        target.sendView = ViewFinder.findView(source, R.id.send, "field 'sendView'");
        target.sendImageView = ViewFinder.findView(source, R.id.input_image, "field 'sendImageView'");
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.inputEditView = null;
        target.emoticonView = null;
        target.sendView = null;
        target.sendImageView = null;
        target = null;
    }
}
