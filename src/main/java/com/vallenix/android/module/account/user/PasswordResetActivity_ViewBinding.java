/*
 * Connects a PasswordResetActivity to its layout. The constructor finds each of the six views by
 * id inside source and stores it in the matching public field. The quoted field name travels with
 * each lookup so that a missing view, or one of the wrong class, can be reported by name. unbind
 * clears those same fields and works only once per binding.
 */
package com.vallenix.android.module.account.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.module.account.R;
import com.vallenix.android.module.account.common.LoginInputCell;
import com.vallenix.android.module.account.common.SubmitButton;

import unnamed.ViewFinder;

public class PasswordResetActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs; a null value marks a binding that is already cleared.
     */
    public PasswordResetActivity target;

    @UiThread
    public PasswordResetActivity_ViewBinding(PasswordResetActivity target, View source) {
        this.target = target;

        target.backBtn = ViewFinder.findRequiredView(source, R.id.back, "field 'backBtn'");
        // The typed lookup also checks that the view is a LoginInputCell before the field is
        // assigned.
        target.oldPasswordInput = ViewFinder.findRequiredViewAsType(source, R.id.input_password_old, "field 'oldPasswordInput'", LoginInputCell.class);
        target.newPasswordInput = ViewFinder.findRequiredViewAsType(source, R.id.input_password_new, "field 'newPasswordInput'", LoginInputCell.class);
        target.newPasswordConfirmInput = ViewFinder.findRequiredViewAsType(source, R.id.input_password_new_confirm, "field 'newPasswordConfirmInput'", LoginInputCell.class);
        target.commitBtn = ViewFinder.findRequiredViewAsType(source, R.id.commit, "field 'commitBtn'", SubmitButton.class);
        target.simplePasswordTipView = ViewFinder.findRequiredView(source, R.id.simple_password_tip, "field 'simplePasswordTipView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PasswordResetActivity target = this.target;
        // A second call to unbind finds target already null and throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind call fails fast.
        this.target = null;

        target.backBtn = null;
        target.oldPasswordInput = null;
        target.newPasswordInput = null;
        target.newPasswordConfirmInput = null;
        target.commitBtn = null;
        target.simplePasswordTipView = null;
    }
}
