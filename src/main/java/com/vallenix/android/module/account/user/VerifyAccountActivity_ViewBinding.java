/*
 * The constructor looks up six views in source by id and writes each one, type-checked, into the
 * matching field of the target activity. unbind sets those fields to null and drops the target.
 * The target reference is the only state and shows whether the binding is still live, so a second
 * unbind throws.
 */
package com.vallenix.android.module.account.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.module.account.R;
import com.vallenix.android.module.account.common.LoginInputCell;
import com.vallenix.android.module.account.common.SubmitButton;
import com.vallenix.android.module.account.common.VeriCodeCountDownView;

import unnamed.ViewFinder;

/**
 * Fills the activity's view fields from the inflated layout. unbind sets them back to null.
 */
public class VerifyAccountActivity_ViewBinding implements Unbinder {
    public VerifyAccountActivity target;

    @UiThread
    public VerifyAccountActivity_ViewBinding(VerifyAccountActivity target, View source) {
        // Kept so unbind can reach the same activity later.
        this.target = target;

        // Each lookup writes straight into a field of the activity, so those fields must stay
        // visible to this class, which rules out private.
        target.backImg = ViewFinder.findRequiredViewAsType(source, R.id.back, "field 'backImg'", ImageView.class);
        target.accountView = ViewFinder.findRequiredViewAsType(source, R.id.account, "field 'accountView'", TextView.class);
        target.verifyCodeInput = ViewFinder.findRequiredViewAsType(source, R.id.input_verify_code, "field 'verifyCodeInput'", LoginInputCell.class);
        target.passwordInput = ViewFinder.findRequiredViewAsType(source, R.id.input_password, "field 'passwordInput'", LoginInputCell.class);
        target.sendVerifyCodeBtn = ViewFinder.findRequiredViewAsType(source, R.id.verify_code_btn, "field 'sendVerifyCodeBtn'", VeriCodeCountDownView.class);
        target.nextBtn = ViewFinder.findRequiredViewAsType(source, R.id.next, "field 'nextBtn'", SubmitButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyAccountActivity target = this.target;
        // A second call throws rather than doing nothing, because target is set to null just
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind hits the check above.
        this.target = null;

        // Setting the fields to null leaves the activity holding none of these views once unbound;
        // code that reads them afterwards gets null.
        target.backImg = null;
        target.accountView = null;
        target.verifyCodeInput = null;
        target.passwordInput = null;
        target.sendVerifyCodeBtn = null;
        target.nextBtn = null;
    }
}
