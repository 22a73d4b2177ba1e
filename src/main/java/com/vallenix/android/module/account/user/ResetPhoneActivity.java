/*
 * Second step of changing the account's phone number. It sends the new number, an SMS code and the
 * token taken from the route path, which VerifyAccountActivity.goToResetPhone places there. The
 * user first requests a code with sendVerifyCode, which sends the typed number with the current
 * time, encrypted, and starts the button countdown on success. submitPhoneChange checks the number
 * and code, submits them, and on success stores the new number, logs out and opens the login
 * route. Known HTTP errors each get their own toast and a reset of the countdown or code field.
 */
package com.vallenix.android.module.account.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import retrofit2.HttpException;

import unnamed.AccountService;
import unnamed.AccountManager;
import unnamed.Encryptor;
import unnamed.InputValidator;
import retrofit2.Response;
import unnamed.Router;

/**
 * The last path segment is bound to the token field by the PathVariable annotation.
 */
@Route("/account/user/reset_phone/{token}")
public class ResetPhoneActivity extends BaseActivity {

    /**
     * Comes from the route path and is sent unchanged with the change request.
     */
    @PathVariable
    public String token;

    @BindView(R.id.back)
    public ImageView backImg;
    @BindView(R.id.input_new_mobile)
    public LoginInputCell newMobileInput;
    @BindView(R.id.input_verify_code)
    public LoginInputCell verifyCodeInput;
    @BindView(R.id.verify_code_btn)
    public VeriCodeCountDownView sendVerifyCodeBtn;
    @BindView(R.id.finish_btn)
    public SubmitButton finishBtn;

    @Override
    public int getLayoutId() {
        return R.layout.account_user_change_phone_activity;
    }

    public final void initViews() {
        backImg.setOnClickListener(this::onBackClick);
        newMobileInput.setDeleteSign();
        // The code button is tied to the phone input it reads from, while finishBtn below is tied
        // to both the phone and the code.
        sendVerifyCodeBtn.setRelatedPhoneInputView(newMobileInput);
        sendVerifyCodeBtn.setOnClickListener(this::onSendCodeClick);
        finishBtn.setRelatedInputView(newMobileInput, verifyCodeInput);
        finishBtn.setOnClickListener(this::onFinishClick);
    }

    @SensorsDataInstrumented
    private void onFinishClick(View view) {
        submitPhoneChange();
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
        initViews();
    }

    /**
     * Checks the phone first, then the code. On the first failure it shows the message and moves
     * focus to the field at fault, so at most one toast appears per tap.
     */
    public final void submitPhoneChange() {
        String phone = newMobileInput.getInputText();
        String error;
        error = InputValidator.validatePhone(getActivity(), phone);
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showShort(error);
            newMobileInput.requestFocus();
            return;
        }
        String verifyCode = verifyCodeInput.getInputText();
        error = InputValidator.validateVerifyCode(getActivity(), verifyCode);
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showShort(error);
            verifyCodeInput.requestFocus();
            return;
        }
        // Kept final so onSuccess can store exactly the number that was submitted.
        final String inputPhone = newMobileInput.getInputText();
        String inputVerifyCode = verifyCodeInput.getInputText();
        // Unlike the other screens, no progress dialog is shown around this request.
        AccountService.getApi().resetPhoneV2(inputPhone, inputVerifyCode, token).subscribe(new ApiObserverNew<Response<Void>>() {

            @Override
            public void onError(Throwable e) {
                // Set for every HttpException, so the default branch covers any other status, such
                // as 500, with a generic failure toast; only errors that are not HTTP reach
                // super.onError.
                boolean flag = false;
                if (e instanceof HttpException) {
                    flag = true;
                    HttpException httpException = (HttpException) e;
                    switch (httpException.code()) {
                        case 409:
                            ToastUtils.showShort(R.string.account_user_phone_exists);
                            // For 409, 400 and 408 the countdown is reset so a new code can be
                            // requested at once; 401 instead clears only the code field so the
                            // user can retype it.
                            sendVerifyCodeBtn.resetCountDown();
                            break;
                        case 400:
                            ToastUtils.showShort(R.string.account_user_phone_number_not_exist);
                            sendVerifyCodeBtn.resetCountDown();
                            break;
                        case 401:
                            ToastUtils.showShort(R.string.account_veri_code_error);
                            verifyCodeInput.getInputView().setText("");
                            break;
                        case 408:
                            ToastUtils.showShort(R.string.account_veri_code_out_date);
                            sendVerifyCodeBtn.resetCountDown();
                            break;
                        default:
                            ToastUtils.showShort(R.string.account_user_phone_change_fail);
                            break;
                    }
                }
                if (!flag) {
                    super.onError(e);
                }
            }

            @Override
            public void onSuccess(Response<Void> voidApiResult) {
                ToastUtils.showShort(R.string.account_user_phone_change_success);
                // The new number is stored before logout, and the login route opens before this
                // screen finishes.
                AccountManager.getInstance().setMobile(inputPhone);
                AccountManager.getInstance().logout();
                Router.getInstance().open(ResetPhoneActivity.this.getActivity(), "/login/router");
                finish();
            }
        });
    }

    /**
     * Builds the phone number and the current time in milliseconds joined by a colon; typed 555 at
     * time 1000 gives "555:1000". This string is encrypted before it is sent with the "register"
     * purpose.
     */
    public final void sendVerifyCode() {
        String phoneInfo = "";
        try {
            phoneInfo = newMobileInput.getInputText() + ":" + System.currentTimeMillis();
            phoneInfo = Encryptor.encrypt(phoneInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AccountService.getApi().sendPhoneVerification(phoneInfo, "register").subscribe(new BaseRspObserver<Void>() {
            @Override
            public void onSuccess(@NonNull Void data) {
                // The countdown starts only after the server accepts the send; a failed send
                // leaves the button ready to tap again.
                sendVerifyCodeBtn.startCountDown();
            }
        });
    }
}
