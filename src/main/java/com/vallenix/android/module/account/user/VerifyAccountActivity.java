/*
 * First step of changing the phone number. It proves the user owns the current account, then opens
 * the reset-phone route with the token the server returns. onCreate reads the account from
 * AccountManager, and its type picks the check. An email account types its password, which is
 * encrypted and sent to validateEmail. Any other account requests an SMS code with sendVerifyCode
 * and submits it through requestVerificationToken. Both paths show a progress dialog before their
 * request and dismiss it in onFinish.
 */
package com.vallenix.android.module.account.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.common.util.RegUtils;
import com.vallenix.android.module.account.R;
import com.vallenix.android.module.account.common.LoginInputCell;
import com.vallenix.android.module.account.common.SubmitButton;
import com.vallenix.android.module.account.common.VeriCodeCountDownView;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import retrofit2.HttpException;

import unnamed.AccountService;
import unnamed.AccountManager;
import unnamed.ArrayJoiner;
import unnamed.Encryptor;
import unnamed.InputValidator;
import unnamed.Router;

@Route({"/account/user/verify_account", "/account/resetPhone"})
public class VerifyAccountActivity extends BaseActivity {

    @BindView(R.id.back)
    public ImageView backImg;
    @BindView(R.id.account)
    public TextView accountView;
    @BindView(R.id.input_verify_code)
    public LoginInputCell verifyCodeInput;
    @BindView(R.id.input_password)
    public LoginInputCell passwordInput;
    @BindView(R.id.verify_code_btn)
    public VeriCodeCountDownView sendVerifyCodeBtn;
    @BindView(R.id.next)
    public SubmitButton nextBtn;

    // Set in onCreate before initViews runs, so the label and the send and submit calls all use
    // the same value.
    public String account;
    // True only when RegUtils reports an email account; it decides which inputs are shown and
    // which request submitVerify sends.
    public boolean isEmailAccount = false;

    @Override
    public int getLayoutId() {
        return R.layout.account_user_verify_account_activity;
    }

    public final void initViews() {
        backImg.setOnClickListener(this::onBackClick);
        accountView.setText(account);
        // INVISIBLE rather than GONE hides the unused path's inputs while keeping their space in
        // the layout.
        verifyCodeInput.setVisibility(isEmailAccount ? View.INVISIBLE : View.VISIBLE);
        sendVerifyCodeBtn.setVisibility(isEmailAccount ? View.INVISIBLE : View.VISIBLE);
        passwordInput.setVisibility(isEmailAccount ? View.VISIBLE : View.INVISIBLE);
        sendVerifyCodeBtn.setOnClickListener(this::onSendCodeClick);
        // The next button is tied to both inputs even though one of them is always hidden.
        nextBtn.setRelatedInputView(passwordInput, verifyCodeInput);
        nextBtn.setOnClickListener(this::onNextClick);
    }

    @SensorsDataInstrumented
    private void onNextClick(View view) {
        submitVerify();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSendCodeClick(View view) {
        sendVerifyCode();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before initViews, which displays it and uses the derived type to set
        // visibility.
        account = AccountManager.getInstance().getAccount();
        isEmailAccount = RegUtils.getAccountType(account) == RegUtils.AccountType.EMAIL;
        initViews();
    }

    public final void submitVerify() {
        if (isEmailAccount) { // 邮箱验证密码
            String inputPassword = passwordInput.getInputText();
            String error = InputValidator.validatePassword(getActivity(), inputPassword);
            if (!ArrayJoiner.isEmpty(error)) {
                ToastUtils.showShort(error);
                passwordInput.requestFocus();
                return;
            }

            // From here on, the dialog is dismissed in the request observer's onFinish.
            dialogManager.showProgress(getActivity(), getString(R.string.progress_verify));
            String encryptedPassword;
            try {
                // Encrypts the field text read again, not the local value already checked above.
                encryptedPassword = Encryptor.encrypt(passwordInput.getInputText());
            } catch (Exception e) {
                ToastUtils.showShort("系统加密错误");
                return;
            }

            AccountService.getApi().validateEmail(account, encryptedPassword).subscribe(new ApiObserverNew<BaseRsp<String>>() {
                @Override
                public void onSuccess(BaseRsp<String> stringBaseRsp) {
                    // The returned data is the token handed to the reset-phone screen.
                    goToResetPhone(stringBaseRsp.getData());
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dialogManager.dismissProgress();
                }
            });
        } else { // 手机号验证验证码
            String verifyCode = verifyCodeInput.getInputText();
            String error = InputValidator.validateVerifyCode(getActivity(), verifyCode);
            if (!TextUtils.isEmpty(error)) {
                ToastUtils.showShort(error);
                verifyCodeInput.requestFocus();
                return;
            }

            dialogManager.showProgress(getActivity(), getString(R.string.progress_verify));
            AccountService.getApi().requestVerificationToken(account, verifyCodeInput.getInputText()).subscribe(new ApiObserverNew<BaseRsp<String>>() {

                @Override
                public void onError(Throwable e) {
                    // Only 401 and 408 are handled here: both clear the code field, and 408 also
                    // resets the countdown so a new code can be requested. Any other error goes to
                    // super.onError.
                    boolean flag = false;
                    if (e instanceof HttpException) {
                        HttpException httpException = (HttpException) e;
                        int code = httpException.code();
                        if (401 == code) {
                            flag = true;
                            ToastUtils.showShort(R.string.account_veri_code_error);
                            verifyCodeInput.getInputView().setText("");
                        } else if (408 == code) {
                            flag = true;
                            ToastUtils.showShort(R.string.account_veri_code_out_date);
                            verifyCodeInput.getInputView().setText("");
                            sendVerifyCodeBtn.resetCountDown();
                        }
                    }
                    if (!flag) {
                        super.onError(e);
                    }
                }

                @Override
                public void onFinish() {
                    // Unlike the email branch, this branch dismisses the dialog before calling
                    // super.onFinish.
                    dialogManager.dismissProgress();
                    super.onFinish();
                }

                @Override
                public void onSuccess(BaseRsp<String> stringBaseRsp) {
                    goToResetPhone(stringBaseRsp.getData());
                }
            });
        }
    }

    // Uses the stored account, not any field, joined with the current time in milliseconds;
    // account 555 at time 1000 gives "555:1000". The string is encrypted and sent with the
    // "retrieve" purpose.
    public final void sendVerifyCode() {
        String phoneInfo = "";
        try {
            phoneInfo = AccountManager.getInstance().getAccount() + ":" + System.currentTimeMillis();
            phoneInfo = Encryptor.encrypt(phoneInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialogManager.showProgress(getActivity(), getString(R.string.account_sending));
        // The observer is given this activity. Both the failure and the success callbacks dismiss
        // the dialog opened just above.
        AccountService.getApi().sendPhoneVerification(phoneInfo, "retrieve").subscribe(new BaseRspObserver<Void>(this) {
            @Override
            public void onFailed(int respCode, Throwable e) {
                super.onFailed(respCode, e);
                dialogManager.dismissProgress();
            }

            @Override
            public void onSuccess(@NonNull Void data) {
                // Starts the countdown and moves focus to the code field before the dialog closes.
                sendVerifyCodeBtn.startCountDown();
                verifyCodeInput.requestFocus();
                dialogManager.dismissProgress();
            }
        });
    }

    // Places the token as the last path segment; token "abc" opens
    // "/account/user/reset_phone/abc", which matches the ResetPhoneActivity route and fills its
    // token field.
    public final void goToResetPhone(String token) {
        Router.getInstance().open(getActivity(), String.format("/account/user/reset_phone/%s", token));
    }
}
