/*
 * Screen where a signed-in user changes their password. It checks the old, new and confirm fields,
 * encrypts both passwords, and submits them. On success it logs the user out, clears cached
 * account data and restarts the app. initViews ties the three input cells to the submit button and
 * shows the weak-password tip only when the route request sets the flag. submitPasswordReset stops
 * at the first failed check with a short toast, so the network call runs only when every check
 * passes, and its observer turns known HTTP status codes into specific toasts.
 */
package com.vallenix.android.module.account.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.account.R;
import com.vallenix.android.module.account.common.LoginInputCell;
import com.vallenix.android.module.account.common.SubmitButton;
import com.vallenix.android.module.account.login.LoginUtils;
import com.vallenix.android.module.account.user.data.EditPassword;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import retrofit2.HttpException;

import unnamed.AccountService;
import unnamed.AccountManager;
import unnamed.AppRestarter;
import retrofit2.Response;
import unnamed.Encryptor;
import unnamed.ErrorReporter;
import unnamed.InputValidator;

/**
 * Both route paths open this same screen; the caller can also supply the boolean request parameter
 * declared below.
 */
@Route({"/account/login/password/reset", "/account/resetPassword"})
public class PasswordResetActivity extends BaseActivity {

    @BindView(R.id.back)
    public View backBtn;
    @BindView(R.id.input_password_old)
    public LoginInputCell oldPasswordInput;
    @BindView(R.id.input_password_new)
    public LoginInputCell newPasswordInput;
    @BindView(R.id.input_password_new_confirm)
    public LoginInputCell newPasswordConfirmInput;
    @BindView(R.id.commit)
    public SubmitButton commitBtn;
    @BindView(R.id.simple_password_tip)
    public View simplePasswordTipView;

    // Defaults to false, which keeps the simple-password tip hidden in initViews; the annotation
    // marks it as a value the router may fill from the request.
    @RequestParam
    public boolean isShowSimplePasswordTip = false;

    @Override
    public int getLayoutId() {
        return R.layout.account_user_password_reset_activity;
    }

    // Reads the bound view fields, so it relies on them being set before it runs; onCreate calls
    // it only after super.onCreate.
    public final void initViews() {
        backBtn.setOnClickListener(this::onBackClick);
        simplePasswordTipView.setVisibility(isShowSimplePasswordTip ? View.VISIBLE : View.GONE);
        oldPasswordInput.setDeleteSign();
        newPasswordInput.setDeleteSign();
        newPasswordConfirmInput.setDeleteSign();
        // The submit button is tied to all three cells, so it follows the state of the old, new
        // and confirm inputs together.
        commitBtn.setRelatedInputView(oldPasswordInput, newPasswordInput, newPasswordConfirmInput);
        commitBtn.setOnClickListener(this::onCommitClick);
    }

    // Runs the submit before recording the click with the analytics helper, so tracking happens
    // even when validation stops the submit early.
    @SensorsDataInstrumented
    private void onCommitClick(View view) {
        submitPasswordReset();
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

    public final void submitPasswordReset() {
        String oldPassword = oldPasswordInput.getInputText();
        // The validator is given both messages so it can return whichever fits; a null or empty
        // result means the old password passed, because TextUtils.isEmpty treats both as empty.
        String error = InputValidator.validateOldPassword(oldPassword, getString(R.string.account_user_old_password_empty),
                getString(R.string.account_user_wrong_old_password));
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showShort(error);
            return;
        }
        String newPassword = newPasswordInput.getInputText();
        String newPasswordConfirm = newPasswordConfirmInput.getInputText();
        // Runs only after the old password passed. It receives the new value, the confirmation and
        // three messages, one of which comes back when a check fails.
        error = InputValidator.validateNewPassword(getActivity(), newPassword, newPasswordConfirm,
                getString(R.string.account_user_new_password_hint),
                getString(R.string.account_user_password_confirm_hint),
                getString(R.string.account_user_password_confirm_error));
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showShort(error);
            return;
        }
        // Stays null when the input text is null, and the request then carries a null old
        // password.
        String oldPasswordNew = null;
        String newPasswordNew;
        // If either encryption throws, the error is reported and the method returns before the
        // progress dialog opens, so no dialog is left showing.
        try {
            if (oldPassword != null) {
                oldPasswordNew = Encryptor.encrypt(oldPassword);
            }
            newPasswordNew = Encryptor.encrypt(newPassword);
        } catch (Exception e) {
            ErrorReporter.report(this, e);
            return;
        }
        // Opened only after all local checks and encryption succeed; onFinish below dismisses it.
        dialogManager.showProgress(getActivity(), getString(R.string.submitting));
        AccountService.getApi().editPassword(new EditPassword(oldPasswordNew, newPasswordNew)).subscribe(new ApiObserverNew<Response<Void>>() {

            @Override
            public void onError(Throwable e) {
                // Becomes true only for status 400, 401, 403 or 406. Any other status, such as
                // 500, or any error that is not an HttpException reaches super.onError for the
                // base observer's default handling.
                boolean flag = false;
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException) e;
                    switch (httpException.code()) {
                        case 403:
                            flag = true;
                            ToastUtils.showShort(R.string.account_user_reset_password_failed);
                            break;
                        case 400:
                            flag = true;
                            ToastUtils.showShort(R.string.account_user_reset_password_failed);
                            break;
                        case 406:
                            flag = true;
                            ToastUtils.showShort(R.string.account_user_password_too_simple);
                            break;
                        case 401:
                            flag = true;
                            ToastUtils.showShort(R.string.account_user_wrong_old_password);
                            break;
                    }
                }
                if (!flag) {
                    super.onError(e);
                }
            }

            @Override
            public void onFinish() {
                // Lets the base observer finish its own work before the dialog opened in
                // submitPasswordReset is dismissed.
                super.onFinish();
                dialogManager.dismissProgress();
            }

            @Override
            public void onSuccess(Response<Void> voidApiResult) {
                ToastUtils.showShort(R.string.account_user_reset_password_success);
                // The steps run in order: log the logout reason, log out, clear the cache, restart
                // the app from this activity, then close this screen.
                LoginUtils.logLogout("reset password");
                AccountManager.getInstance().logout();
                AccountManager.getInstance().clearCache();
                AppRestarter.restart(PasswordResetActivity.this.getActivity());
                finish();
            }
        });
    }

}
