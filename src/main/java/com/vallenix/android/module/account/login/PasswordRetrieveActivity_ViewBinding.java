/*
 * Connects PasswordRetrieveActivity's six view fields to views found under a source view, and
 * clears them again on unbind. The constructor looks each view up by its id, and the text argument
 * names the field so that a failed lookup can say which one was missing. unbind may succeed only
 * once, because it drops the stored target before clearing the fields.
 */
package com.vallenix.android.module.account.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.module.account.R;
import com.vallenix.android.module.account.common.LoginInputCell;
import com.vallenix.android.module.account.common.SubmitButton;
import com.vallenix.android.module.account.common.VeriCodeCountDownView;

import unnamed.ViewFinder;

public class PasswordRetrieveActivity_ViewBinding implements Unbinder {
  public PasswordRetrieveActivity target;

  @UiThread
  public PasswordRetrieveActivity_ViewBinding(PasswordRetrieveActivity target, View source) {
    this.target = target;

    // backBtn is declared as a plain View, so this is the only lookup here that needs no type
    // argument.
    target.backBtn = ViewFinder.findRequiredView(source, R.id.back, "field 'backBtn'");
    // The remaining lookups pass a class so the found view comes back as the field's declared
    // widget type.
    target.mobileInput = ViewFinder.findRequiredViewAsType(source, R.id.input_mobile, "field 'mobileInput'", LoginInputCell.class);
    target.verifyCodeInput = ViewFinder.findRequiredViewAsType(source, R.id.input_verify_code, "field 'verifyCodeInput'", LoginInputCell.class);
    target.sendVerifyCodeBtn = ViewFinder.findRequiredViewAsType(source, R.id.verify_code_btn, "field 'sendVerifyCodeBtn'", VeriCodeCountDownView.class);
    target.newPasswordInput = ViewFinder.findRequiredViewAsType(source, R.id.input_password_new, "field 'newPasswordInput'", LoginInputCell.class);
    target.commitBtn = ViewFinder.findRequiredViewAsType(source, R.id.commit, "field 'commitBtn'", SubmitButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordRetrieveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a second call finds null and throws
    // IllegalStateException.
    this.target = null;

    target.backBtn = null;
    target.mobileInput = null;
    target.verifyCodeInput = null;
    target.sendVerifyCodeBtn = null;
    target.newPasswordInput = null;
    target.commitBtn = null;
  }
}
