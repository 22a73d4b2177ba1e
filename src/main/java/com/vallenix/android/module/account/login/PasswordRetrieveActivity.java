/*
 * Runs a password-reset screen in which the user enters a phone number, requests a verification
 * code, and submits that code with a new password. A click on the code button logs an event and
 * calls sendVerifyCode. That method sends an encrypted "phone:timestamp" signature and, on
 * success, saves the phone, starts the countdown and moves focus to the code field. A click on
 * commit opens a progress dialog and calls resetPassword, which encrypts the new password and
 * sends it with the phone and code. Both the encryption-failure branch and onFinish dismiss that
 * dialog, and a successful reset closes the activity.
 */
package com.vallenix.android.module.account.login;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.account.R;
import com.vallenix.android.module.account.common.LoginInputCell;
import com.vallenix.android.module.account.common.SubmitButton;
import com.vallenix.android.module.account.common.VeriCodeCountDownView;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.Route;

import retrofit2.HttpException;

import retrofit2.Response;
import unnamed.AccountService;
import unnamed.AccountManager;
import unnamed.ErrorReporter;
import unnamed.Encryptor;
import unnamed.StatisticsLogger;
import unnamed.Tracker;

@Route("/account/login/password/retrieve")
public class PasswordRetrieveActivity extends BaseActivity {

    /**
     * These public fields are assigned by PasswordRetrieveActivity_ViewBinding, which looks each
     * view up by the same id named in its annotation.
     */
    @BindView(R.id.back)
    public View backBtn;
    @BindView(R.id.input_mobile)
    public LoginInputCell mobileInput;
    @BindView(R.id.input_verify_code)
    public LoginInputCell verifyCodeInput;
    @BindView(R.id.verify_code_btn)
    public VeriCodeCountDownView sendVerifyCodeBtn;
    @BindView(R.id.input_password_new)
    public LoginInputCell newPasswordInput;
    @BindView(R.id.commit)
    public SubmitButton commitBtn;

    @Override
    public int getLayoutId() {
        return R.layout.account_login_password_retrieve_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews dereferences the bound views, so it runs only after super.onCreate has
        // finished.
        initViews();
    }

    public final void initViews() {
        backBtn.setOnClickListener(v -> onBackPressed());
        mobileInput.setDeleteSign();
        newPasswordInput.setDeleteSign();
        sendVerifyCodeBtn.setRelatedPhoneInputView(mobileInput);
        sendVerifyCodeBtn.setOnClickListener(view -> {
            StatisticsLogger.logEvent(50014001L);
            sendVerifyCode(mobileInput.getInputText());
        });
        commitBtn.setRelatedInputView(mobileInput, verifyCodeInput, newPasswordInput);
        commitBtn.setOnClickListener(view -> {
            StatisticsLogger.logEvent(50014003L);
            // The progress dialog opens before resetPassword runs, so each path out of
            // resetPassword has to dismiss it.
            dialogManager.showProgress(getActivity(), getString(R.string.submitting));
            resetPassword();
        });
    }

    public final void resetPassword() {
        String newPassword = newPasswordInput.getInputText();
        final String mobile = mobileInput.getInputText();
        String verifyCode = verifyCodeInput.getInputText();
        // Starting at null only satisfies definite assignment, because the catch block returns and
        // null never reaches the request.
        String encryptedPassword = null;
        try {
            encryptedPassword = Encryptor.encrypt(newPassword);
        } catch (Exception e) {
            // If encryption throws, the error goes to ErrorReporter and no reset request is
            // made.
            ErrorReporter.report(this, e);
            // Without this call the dialog opened by the commit click would stay on screen after
            // the early return.
            dialogManager.dismissProgress();
            return;
        }
        AccountService.getApi().resetPassword(mobile, encryptedPassword, verifyCode)
                .subscribe(new ApiObserverNew<Response<Void>>() {
                    @Override
                    public void onFailed(Throwable e) {
                        // Only the three matched status codes set handle, so any other HTTP code
                        // or any non-HTTP error falls through to the default super.onFailed
                        // handling.
                        boolean handle = false;
                        if (e instanceof HttpException) {
                            switch (((HttpException) e).code()) {
                                case 401:
                                    ToastUtils.showShort(R.string.account_veri_code_error);
                                    // The code is cleared so that the user types a fresh one
                                    // instead of resubmitting the rejected value.
                                    verifyCodeInput.getInputView().setText("");
                                    handle = true;
                                    break;
                                case 406:
                                    ToastUtils.showShort(R.string.account_user_password_too_simple);
                                    // A 406 or 408 resets the countdown, which lets the user
                                    // request a new code straight away.
                                    sendVerifyCodeBtn.resetCountDown();
                                    handle = true;
                                    break;
                                case 408:
                                    ToastUtils.showShort(R.string.account_veri_code_out_date);
                                    sendVerifyCodeBtn.resetCountDown();
                                    handle = true;
                                    break;
                            }

                        }
                        if (!handle) {
                            super.onFailed(e);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish dismisses the dialog opened by the commit click after the base
                        // finish handling has run.
                        dialogManager.dismissProgress();
                    }

                    @Override
                    public void onSuccess(Response<Void> voidApiResponse) {
                        StatisticsLogger.logEvent(50014004L, "result", "成功");
                        ToastUtils.showShort(getResources().getString(R.string.account_login_password_reset_success));
                        finish();
                    }
                });
    }

    public final void sendVerifyCode(final String mobile) {
        // The request is signed with the encrypted "phone:timestamp" pair
        String signature = null;
        try {
            signature = Encryptor.encrypt(mobile + ":" + System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AccountService.getApi()
                .sendPhoneVerification(signature, "retrieve")
                .subscribe(new BaseRspObserver<Void>(this) {
                    @Override
                    public void onFailed(int code, Throwable e) {
                        super.onFailed(code, e);
                        StatisticsLogger.logEvent(50014002L, "result", "失败");
                    }

                    @Override
                    public void onSuccess(@NonNull Void aVoid) {
                        StatisticsLogger.logEvent(50014002L, "result", "成功");
                        // The phone is stored only after the server accepts the code request,
                        // never just because it was typed.
                        AccountManager.getInstance().savePhone(mobile);
                        sendVerifyCodeBtn.startCountDown();
                        verifyCodeInput.requestFocus();
                    }
                });
        // This tracking runs right after subscribe and not inside a callback, so it fires on every
        // click whatever the request's outcome.
        Tracker.create().put("current_scene", "找回密码").track("fb_get_code");
    }
}
