/*
 * Runs account-and-password login. onCreate calls setupViews, which fills the account from the
 * cache, writes a fixed string into the password field when a password is cached, and wires the
 * buttons. A login tap passes checkLoginInput, then doPasswordLogin sends LoginUtils' parameters
 * to AccountService.loginV2. Success stores the user and password in AccountManager and navigates
 * on. Failure codes may empty the password, fetch an image captcha through loadCaptcha and
 * buildCaptchaUrl, or open a hint screen. hasPlaceholderPassword ties together setupViews, the
 * password TextWatcher and the failure handler.
 */
package com.vallenix.android.module.account.login;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.common.util.RegUtils;
import com.vallenix.android.log.logback.ExternalMarker;
import com.vallenix.android.module.account.R;
import com.vallenix.android.module.account.common.LoginInputCell;
import com.vallenix.android.module.account.common.SubmitButton;
import com.vallenix.android.network.form.GetImageForm;
import com.vallenix.android.retrofit.observer.BaseApiObserver;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Map;

import unnamed.AccountService;
import unnamed.AccountManager;
import unnamed.InputValidator;
import unnamed.FormRequest;
import unnamed.JsonUtils;
import unnamed.ApiHosts;
import com.blankj.utilcode.util.KeyboardUtils;
import unnamed.LogHolder;
import unnamed.LoginHelper;
import unnamed.LoginNavigator;
import unnamed.Router;
import unnamed.StatisticsLogger;
import unnamed.StringUtils;
import unnamed.Tracker;

@Route({"/login/password"})
public class PasswordLoginActivity extends BaseActivity {
    @BindView(R.id.back)
    public ImageView backImg;
    @BindView(R.id.input_account)
    public LoginInputCell accountInput;
    @BindView(R.id.input_password)
    public LoginInputCell passwordInput;
    @BindView(R.id.password_login)
    public SubmitButton passwordLoginBtn;
    @BindView(R.id.verify_login)
    public TextView verifyLoginBtn;
    @BindView(R.id.retrieve_password)
    public View retrievePassword;
    @BindView(R.id.input_image_captcha)
    public LoginInputCell imageCaptchaInput;
    @BindView(R.id.image_captcha)
    public ImageView imageCaptchaView;
    @BindView(R.id.update_image_captcha)
    public View updateImageCaptcha;
    @BindView(R.id.agreement_area)
    public PrivacyAgreementView privacyAgreementView;
    // True while the password field holds the fixed string written for a cached password; cleared
    // by the first edit or by failure code 11.
    public boolean hasPlaceholderPassword = false;
    // Starts false to match the masked input and invisible icon set in setupViews.
    public boolean passwordVisible = false;

    @Override
    public int getLayoutId() {
        return R.layout.account_login_password_activity;
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Every line dereferences bound view fields, so binding must have filled them before this
    // runs.
    public final void setupViews() {
        backImg.setOnClickListener(this::onBackClick);
        accountInput.setDeleteSign();
        // The cached account is filled in only when LoginHelper has no last account.
        if (TextUtils.isEmpty(LoginHelper.getInstance().getLastAccount())) {
            accountInput.getInputView().setText(AccountManager.getInstance().getCachedAccount());
        }
        if (StringUtils.isNotEmpty(AccountManager.getInstance().getCachedPassword())) {
            // Written before the TextWatcher below is added, so this setText does not trigger the
            // clearing logic; the login button is enabled directly here.
            passwordInput.getInputView().setText("##vallenix#");
            passwordLoginBtn.setEnabled(true);
            hasPlaceholderPassword = true;
        }
        // The field's delete sign is disabled while the fixed string is shown.
        passwordInput.setDeleteEnabled(!hasPlaceholderPassword);
        passwordInput.setInputSign(R.drawable.account_login_password_invisible);
        passwordInput.setDelegate(this::togglePasswordVisibility);
        passwordInput.getInputView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // While the fixed string is shown, the first edit of any kind empties the whole
                // field, so the user types a new password from scratch; later edits pass through
                // untouched.
                if (hasPlaceholderPassword) {
                    s.clear();
                    hasPlaceholderPassword = false;
                }
            }
        });

        passwordLoginBtn.setRelatedInputView(accountInput, passwordInput, imageCaptchaInput);
        passwordLoginBtn.setOnClickListener(this::onLoginClick);

        verifyLoginBtn.setOnClickListener(this::onVerifyLoginClick);
        retrievePassword.setOnClickListener(this::onRetrievePasswordClick);
    }

    /**
     * 设置密码可见/不可见
     */
    private void togglePasswordVisibility() {
        // Reads passwordVisible before flipping it. Starting from false, the first tap shows the
        // visible icon and switches to the visible-password type; the next tap restores the masked
        // type.
        passwordInput.setInputSign(passwordVisible ? R.drawable.account_login_password_invisible : R.drawable.account_login_password_visible);
        passwordInput.getInputView().setInputType(passwordVisible ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD :
                                                          InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Puts the cursor back at the end of the text after the input type changes.
        passwordInput.getInputView().setSelection(passwordInput.getInputText().length());
        passwordVisible = !passwordVisible;
    }

    @SensorsDataInstrumented
    private void onLoginClick(View v) {
        doPasswordLogin();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onVerifyLoginClick(View v) {
        StatisticsLogger.logEvent(50013004L);
        LoginNavigator.openVerifyLogin(getActivity());
        // Finishes, so the password screen is not left below the verify login screen.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRetrievePasswordClick(View v) {
        StatisticsLogger.logEvent(50013005L);
        Router.getInstance().navigate(getActivity(), "/account/login/password/retrieve");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        LoginUtils.logLoginPageStarted();
        StatisticsLogger.logEvent(50013001L);
        Tracker.create().withIntent(getIntent()).track("fb_login_pageview");
    }

    // Checks the privacy agreement, then the account, then the password, and stops at the first
    // failure with a toast; the validators signal success by returning an empty result. Only the
    // privacy failure hides the keyboard; the others focus the failing field.
    public final boolean checkLoginInput() {
        // check privacy
        if (!privacyAgreementView.isPrivacyAgreed()) {
            ToastUtils.showShort(getString(R.string.account_login_privacy_uncheck_tip));
            KeyboardUtils.hideSoftInput(passwordInput);
            return false;
        }

        // check account input
        String account = accountInput.getInputText();
        RegUtils.AccountType accountType = RegUtils.getAccountType(account);
        String accountValidResult = InputValidator.validateAccount(getActivity(), accountType, account);
        if (!StringUtils.isEmpty(accountValidResult)) {
            ToastUtils.showShort(accountValidResult);
            accountInput.getInputView().requestFocus();
            return false;
        }

        // check password input
        String password = passwordInput.getInputText();
        String passwordValidResult = InputValidator.validatePassword(getActivity(), password);
        if (!StringUtils.isEmpty(passwordValidResult)) {
            ToastUtils.showShort(passwordValidResult);
            passwordInput.getInputView().requestFocus();
            return false;
        }
        return true;
    }

    // Each call builds the URL from the current account text, so a refresh after editing the
    // account requests an image for the new account; a progress dialog covers the request from
    // onStart to onFinish.
    public void loadCaptcha() {
        final String url = buildCaptchaUrl();
        new FormRequest<GetImageForm>(url, null) {

            @Override
            public void onStart() {
                super.onStart();
                dialogManager.showProgress(getActivity(), "");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialogManager.dismissProgress();
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                super.onSuccess(bitmap);
                // On success the captcha input, image and refresh control become visible, and the
                // refresh control is rebound to call loadCaptcha again.
                imageCaptchaInput.setVisibility(View.VISIBLE);
                imageCaptchaView.setVisibility(View.VISIBLE);
                updateImageCaptcha.setVisibility(View.VISIBLE);
                imageCaptchaView.setImageBitmap(bitmap);
                updateImageCaptcha.setOnClickListener(this::onUpdateCaptchaClick);
            }

            @SensorsDataInstrumented
            private void onUpdateCaptchaClick(View v) {
                loadCaptcha();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }.execute(getActivity());
    }

    public void doPasswordLogin() {
        // Nothing is logged or sent when validation fails.
        if (!checkLoginInput()) {
            return;
        }
        StatisticsLogger.logEvent(50013002L);
        // The captcha input's text is included whether or not a captcha has been loaded.
        final Map<String, String> params = LoginUtils.buildLoginParams(accountInput.getInputText(),
                passwordInput.getInputText(),
                imageCaptchaInput.getInputText());
        // This dialog is dismissed in both onSuccess and onFailed.
        dialogManager.showProgress(getActivity(), getString(R.string.account_login_doing_login));
        AccountService.getApi()
                .loginV2(params)
                .subscribe(new BaseRspObserver<User>(this) {
                    @Override
                    public void onSuccess(@NonNull User user) {
                        dialogManager.dismissProgress();
                        AccountManager accountManager = AccountManager.getInstance();
                        LoginUtils.logLoginSuccess("password", user);
                        StatisticsLogger.logEvent(50013003L, "result", "成功");
                        // The saved account key is the phone number, or the email when the phone
                        // is empty.
                        String account = StringUtils.isEmpty(user.getPhone()) ? user.getEmail() : user.getPhone();
                        accountManager.saveUser(account, user);
                        // Saves the password taken from the sent parameters.
                        accountManager.savePassword(params.get("password"));
                        // Records the user as JSON plus the current time, under an external marker
                        // at error level.
                        LogHolder.logger.error(ExternalMarker.create("user",
                                "user",
                                JsonUtils.toJson(user),
                                "time",
                                String.valueOf(System.currentTimeMillis())), "password login");
                        gotoAfterLogin();
                    }

                    @Override
                    public void onFailed(int errCode, Throwable e) {
                        // Base handling runs first, then the dialog is dismissed and the failure
                        // counted.
                        super.onFailed(errCode, e);
                        dialogManager.dismissProgress();
                        StatisticsLogger.logEvent(50013003L, "result", "失败");
                        // Certificate failures are logged with a fixed cause and skip the
                        // error-code handling below.
                        if (BaseApiObserver.isCertificateNotValid(e)) {
                            LoginUtils.logLoginFailed("passwordLogin", "causeByCertificateNotValid");
                        } else {
                            LoginUtils.logLoginFailed("passwordLogin", e.toString());
                            switch (errCode) {
                                // Code 11 empties the password field; if the field still held the
                                // fixed string, AccountManager is cleared as well.
                                case 11:
                                    if ("##vallenix#".equals(passwordInput.getInputText())) {
                                        AccountManager.getInstance().clear();
                                    }
                                    passwordInput.getInputView().setText("");
                                    hasPlaceholderPassword = false;
                                    break;
                                // Codes 13 and 15 load an image captcha, code 22 opens the login
                                // hint screen with true, and other codes get only the base
                                // handling.
                                case 13:
                                case 15:
                                    loadCaptcha();
                                    break;
                                case 22:
                                    LoginNavigator.openLoginHint(getActivity(), true);
                                    break;
                            }
                        }
                    }

                });
    }

    public final String buildCaptchaUrl() {
        String account = accountInput.getInputText();
        RegUtils.AccountType accountType = RegUtils.getAccountType(account);
        String accountTypeStr = accountType == RegUtils.AccountType.EMAIL ? "email" : "phone";
        return String.format("%s/android/verify/getCodeImage?%s=%s", ApiHosts.loginHost, accountTypeStr, Uri.encode(account));
    }

    // Non-final, so a subclass can change where login leads; the default passes false to
    // navigateAfterLogin.
    public void gotoAfterLogin() {
        LoginUtils.navigateAfterLogin(getActivity(), false);
    }

    @Override
    public void onBackPressed() {
        // When this is the only activity left in its task, the login home is opened before
        // finishing, so the task does not simply close.
        if (isTaskRoot()) {
            LoginNavigator.openLoginHome(getActivity());
        }
        finish();
    }
}
