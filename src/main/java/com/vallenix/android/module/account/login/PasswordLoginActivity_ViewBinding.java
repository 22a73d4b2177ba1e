/*
 * Connects PasswordLoginActivity to its layout. The constructor finds ten views in source, passes
 * the expected class for eight of them, and stores each in the matching activity field. unbind
 * nulls them all and may run only once. No click listeners are set here;
 * PasswordLoginActivity.setupViews attaches all of them.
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

import unnamed.ViewFinder;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target means the bindings are already cleared.
     */
    public PasswordLoginActivity target;

    @UiThread
    public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target, View source) {
        // Every field setupViews dereferences is filled here, so this constructor must run before
        // setupViews.
        this.target = target;

        target.backImg = ViewFinder.findRequiredViewAsType(source, R.id.back, "field 'backImg'", ImageView.class);
        target.accountInput = ViewFinder.findRequiredViewAsType(source, R.id.input_account, "field 'accountInput'", LoginInputCell.class);
        target.passwordInput = ViewFinder.findRequiredViewAsType(source, R.id.input_password, "field 'passwordInput'", LoginInputCell.class);
        target.passwordLoginBtn = ViewFinder.findRequiredViewAsType(source, R.id.password_login, "field 'passwordLoginBtn'", SubmitButton.class);
        target.verifyLoginBtn = ViewFinder.findRequiredViewAsType(source, R.id.verify_login, "field 'verifyLoginBtn'", TextView.class);
        // retrievePassword and updateImageCaptcha are looked up without a class, matching their
        // plain View fields.
        target.retrievePassword = ViewFinder.findRequiredView(source, R.id.retrieve_password, "field 'retrievePassword'");
        target.imageCaptchaInput = ViewFinder.findRequiredViewAsType(source, R.id.input_image_captcha, "field 'imageCaptchaInput'", LoginInputCell.class);
        target.imageCaptchaView = ViewFinder.findRequiredViewAsType(source, R.id.image_captcha, "field 'imageCaptchaView'", ImageView.class);
        target.updateImageCaptcha = ViewFinder.findRequiredView(source, R.id.update_image_captcha, "field 'updateImageCaptcha'");
        target.privacyAgreementView = ViewFinder.findRequiredViewAsType(source, R.id.agreement_area, "field 'privacyAgreementView'", PrivacyAgreementView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PasswordLoginActivity target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to its views.
        target.backImg = null;
        target.accountInput = null;
        target.passwordInput = null;
        target.passwordLoginBtn = null;
        target.verifyLoginBtn = null;
        target.retrievePassword = null;
        target.imageCaptchaInput = null;
        target.imageCaptchaView = null;
        target.updateImageCaptcha = null;
        target.privacyAgreementView = null;
    }
}
