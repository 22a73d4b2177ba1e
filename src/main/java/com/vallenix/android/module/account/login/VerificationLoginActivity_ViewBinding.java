/*
 * Connects VerificationLoginActivity's seven view fields to views found under a source view, and
 * clears them when unbind is called. Each lookup in the constructor passes the view id, a text
 * naming the field for the lookup's error message, and the widget class to cast to. The view set
 * here includes the privacy agreement area, which the activity reads before it allows a login.
 * unbind works only once, and later calls throw IllegalStateException.
 */
package com.vallenix.android.module.account.login;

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

public class VerificationLoginActivity_ViewBinding implements Unbinder {
  public VerificationLoginActivity target;

  @UiThread
  public VerificationLoginActivity_ViewBinding(VerificationLoginActivity target, View source) {
    this.target = target;

    // Unlike the password-retrieve binding, every field here, including the back image, uses the
    // typed lookup.
    target.backImg = ViewFinder.findRequiredViewAsType(source, R.id.back, "field 'backImg'", ImageView.class);
    target.phoneNumberInput = ViewFinder.findRequiredViewAsType(source, R.id.input_mobile, "field 'phoneNumberInput'", LoginInputCell.class);
    target.verifyCodeInput = ViewFinder.findRequiredViewAsType(source, R.id.input_verify_code, "field 'verifyCodeInput'", LoginInputCell.class);
    target.sendVerifyCodeBtn = ViewFinder.findRequiredViewAsType(source, R.id.verify_code_btn, "field 'sendVerifyCodeBtn'", VeriCodeCountDownView.class);
    target.verifyLoginBtn = ViewFinder.findRequiredViewAsType(source, R.id.verify_login, "field 'verifyLoginBtn'", SubmitButton.class);
    target.passwordLoginBtn = ViewFinder.findRequiredViewAsType(source, R.id.password_login, "field 'passwordLoginBtn'", TextView.class);
    // privacyAgreementView is bound like the others, so isPrivacyAgreed can be read as soon as
    // construction has finished.
    target.privacyAgreementView = ViewFinder.findRequiredViewAsType(source, R.id.agreement_area, "field 'privacyAgreementView'", PrivacyAgreementView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated call throw rather than null the fields a
    // second time.
    this.target = null;

    target.backImg = null;
    target.phoneNumberInput = null;
    target.verifyCodeInput = null;
    target.sendVerifyCodeBtn = null;
    target.verifyLoginBtn = null;
    target.passwordLoginBtn = null;
    target.privacyAgreementView = null;
  }
}
