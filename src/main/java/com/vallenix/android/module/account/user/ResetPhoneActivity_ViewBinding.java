/*
 * Connects a ResetPhoneActivity to its layout. The constructor finds five views by id inside
 * source and stores each in its public field, typed as ImageView, LoginInputCell,
 * VeriCodeCountDownView or SubmitButton. The quoted field name is passed so a failed lookup can be
 * reported by name. unbind clears the same five fields and throws if the binding was already
 * cleared.
 */
package com.vallenix.android.module.account.user;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.module.account.R;
import com.vallenix.android.module.account.common.LoginInputCell;
import com.vallenix.android.module.account.common.SubmitButton;
import com.vallenix.android.module.account.common.VeriCodeCountDownView;

import unnamed.ViewFinder;

public class ResetPhoneActivity_ViewBinding implements Unbinder {
    public ResetPhoneActivity target;

    @UiThread
    public ResetPhoneActivity_ViewBinding(ResetPhoneActivity target, View source) {
        this.target = target;

        // The back view is looked up as an ImageView here, while the password screen binds the
        // same id as a plain View.
        target.backImg = ViewFinder.findRequiredViewAsType(source, R.id.back, "field 'backImg'", ImageView.class);
        target.newMobileInput = ViewFinder.findRequiredViewAsType(source, R.id.input_new_mobile, "field 'newMobileInput'", LoginInputCell.class);
        target.verifyCodeInput = ViewFinder.findRequiredViewAsType(source, R.id.input_verify_code, "field 'verifyCodeInput'", LoginInputCell.class);
        target.sendVerifyCodeBtn = ViewFinder.findRequiredViewAsType(source, R.id.verify_code_btn, "field 'sendVerifyCodeBtn'", VeriCodeCountDownView.class);
        target.finishBtn = ViewFinder.findRequiredViewAsType(source, R.id.finish_btn, "field 'finishBtn'", SubmitButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPhoneActivity target = this.target;
        // Guards against a second unbind; target is nulled first, so any repeat call reaches this
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImg = null;
        target.newMobileInput = null;
        target.verifyCodeInput = null;
        target.sendVerifyCodeBtn = null;
        target.finishBtn = null;
    }
}
