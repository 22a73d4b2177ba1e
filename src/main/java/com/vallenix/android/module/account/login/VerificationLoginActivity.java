/*
 * Runs the phone-plus-verification-code login screen for two cases: a regular user, and a tourist
 * whose tourist id gets bound to the phone. onCreate injects intent extras, plays the optional
 * tourist enter animation, binds listeners and logs the page view. The code button signs an
 * encrypted "phone:timestamp" value and requests a code with purpose "register". The login button
 * checks the privacy agreement, the phone and then the code before calling login. login sends
 * either bindTouristV2 or quickLogin through one shared observer, which saves the returned user
 * and navigates onward.
 */
package com.vallenix.android.module.account.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.log.logback.ExternalMarker;
import com.vallenix.android.module.account.R;
import com.vallenix.android.module.account.common.LoginInputCell;
import com.vallenix.android.module.account.common.SubmitButton;
import com.vallenix.android.module.account.common.VeriCodeCountDownView;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import unnamed.AccountManager;
import unnamed.AccountService;
import unnamed.ActivityTransition;
import unnamed.InputValidator;
import com.blankj.utilcode.util.KeyboardUtils;
import unnamed.LoginHelper;
import unnamed.LoginTracker;
import unnamed.LogHolder;
import unnamed.JsonUtils;
import unnamed.Encryptor;
import unnamed.Router;
import unnamed.StatisticsLogger;
import unnamed.Tracker;

@Route("/login/verification")
public class VerificationLoginActivity extends BaseActivity {
  @BindView(R.id.back)
  public ImageView backImg;
  @BindView(R.id.input_mobile)
  public LoginInputCell phoneNumberInput;
  @BindView(R.id.input_verify_code)
  public LoginInputCell verifyCodeInput;
  @BindView(R.id.verify_code_btn)
  public VeriCodeCountDownView sendVerifyCodeBtn;
  @BindView(R.id.verify_login)
  public SubmitButton verifyLoginBtn;
  @BindView(R.id.password_login)
  public TextView passwordLoginBtn;
  @BindView(R.id.agreement_area)
  public PrivacyAgreementView privacyAgreementView;

  /**
   * Defaults to false and is replaced by the intent extra when Router injects this activity in
   * onCreate.
   */
  @RequestParam
  public Boolean useTouristAnim = false;

  /**
   * Read once when the activity is constructed, so every later tourist check in this instance sees
   * that same value.
   */
  public final boolean tourist = LoginHelper.getInstance().isTourist();

  @Override
  public int getLayoutId() {
    return R.layout.account_login_verifiy_activity;
  }

  @Override
  public void finish() {
    super.finish();
    // The exit animation is applied after super.finish whenever the activity was opened with
    // useTouristAnim.
    if (useTouristAnim) {
      ActivityTransition.exitTouristAnim(this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection must come before the useTouristAnim check, or the check would always see the
    // default false; the enter animation also runs before super.onCreate.
    Router.getInstance().inject(getIntent().getExtras(), this);
    if (useTouristAnim) {
      ActivityTransition.enterTouristAnim(this);
    }
    super.onCreate(savedInstanceState);
    initViews();
    LoginUtils.logLoginPageStarted();
    StatisticsLogger.logEvent(50012001L);
    Tracker.create().withIntent(getIntent()).track("fb_login_pageview");
  }

  @Override
  public void onBackPressed() {
    // The back click is tracked only when this activity is the root of its task, and every tourist
    // back press is also logged as a canceled login.
    if (isTaskRoot()){
      LoginTracker.trackBackClick(getActivity());
    }
    if (tourist) {
      LoginUtils.logLoginCanceled();
    }
    finish();
  }

  public final void initViews() {
    // Tourists get a close icon with its padding removed in place of the back arrow.
    if (tourist) {
      backImg.setImageResource(R.drawable.account_login_close);
      backImg.setPadding(0, 0, 0, 0);
    }
    backImg.setOnClickListener(view -> onBackPressed());
    passwordLoginBtn.setOnClickListener(view -> {
      LoginTracker.trackPasswordLoginClick(getActivity(), "账号密码登陆");
      // A non-tourist click closes this screen, while a tourist click is only tracked and keeps
      // the screen open.
      if (!tourist) {
        finish();
      }
    });
    sendVerifyCodeBtn.setRelatedPhoneInputView(phoneNumberInput);
    sendVerifyCodeBtn.setOnClickListener(view -> {
      sendVerifyCode();
      StatisticsLogger.logEvent(50012002L);
    });
    verifyLoginBtn.setRelatedInputView(phoneNumberInput, verifyCodeInput);
    verifyLoginBtn.setOnClickListener(view -> {
      // The checks run in order, privacy, then phone, then code, and the first failure shows a
      // toast and returns, so login runs only when all three pass.
      if (!privacyAgreementView.isPrivacyAgreed()) {
        KeyboardUtils.hideSoftInput(verifyCodeInput);
        ToastUtils.showShort(getString(R.string.account_login_privacy_uncheck_tip));
        return;
      }
      String errorHint = InputValidator.validatePhone(getActivity(), phoneNumberInput.getInputText());
      if (!TextUtils.isEmpty(errorHint)) {
        ToastUtils.showShort(errorHint);
        return;
      }
      errorHint = InputValidator.validateVerifyCode(getActivity(), verifyCodeInput.getInputText());
      if (!TextUtils.isEmpty(errorHint)) {
        ToastUtils.showShort(errorHint);
        return;
      }
      StatisticsLogger.logEvent(50012004L);
      login(phoneNumberInput.getInputText(), verifyCodeInput.getInputText());
    });
  }

  public final void sendVerifyCode() {
    // The request is signed with the encrypted "phone:timestamp" pair
    String signatureRaw = "";
    try {
      signatureRaw = phoneNumberInput.getInputText() + ":" + System.currentTimeMillis();
      signatureRaw = Encryptor.encrypt(signatureRaw);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The progress dialog opens before the request, and both callbacks dismiss it.
    dialogManager.showProgress(getActivity(), getString(R.string.account_sending));
    AccountService.getApi()
        .sendPhoneVerification(signatureRaw, "register")
        .subscribe(new BaseRspObserver<Void>(this) {
          @Override
          public void onFailed(int code, Throwable throwable) {
            super.onFailed(code, throwable);
            dialogManager.dismissProgress();
          }

          @Override
          public void onSuccess(@NonNull Void aVoid) {
            StatisticsLogger.logEvent(50012003L, "result", "成功");
            sendVerifyCodeBtn.startCountDown();
            verifyCodeInput.requestFocus();

            dialogManager.dismissProgress();
          }
        });

    // This tracking fires after subscribe, whatever the request's outcome.
    Tracker.create().put("current_scene", "登录").track("fb_get_code");
  }

  public final void login(String phoneNumber, String verifyCode) {
    // setCanceledOnTouchOutside(false) keeps a stray tap from closing the dialog while login is
    // running.
    dialogManager.showProgress(getActivity(), getString(R.string.account_login_doing_login))
        .setCanceledOnTouchOutside(false);
    // One observer serves both endpoints, so tourists and regular users get the same failure and
    // success handling.
    final BaseRspObserver observer = new BaseRspObserver<User>(this) {
      @Override
      public void onFailed(int code, Throwable throwable) {
        super.onFailed(code, throwable);
        dialogManager.dismissProgress();
        LoginUtils.logLoginFailed("verificationLogin", throwable.toString());
        StatisticsLogger.logEvent(50012005L, "result", "失败");
      }

      @Override
      public void onSuccess(@NonNull User user) {
        dialogManager.dismissProgress();
        // Status 1 counts as a new user, and the same test decides the navigateAfterLogin flag.
        StatisticsLogger.logEvent(50012005L, "result", 1 == user.getStatus() ? "新用户成功" : "老用户成功");
        LoginUtils.logLoginSuccess("veriCode", user);
        LogHolder.logger.error(ExternalMarker.create("user", "user", JsonUtils.toJson(user), "time",
            String.valueOf(System.currentTimeMillis())), "verify login");
        // The user is stored under the phone returned by the server, not under the typed input.
        AccountManager.getInstance().saveUser(user.getPhone(), user);
        AccountManager.getInstance().savePhone(user.getPhone());
        LoginUtils.navigateAfterLogin(VerificationLoginActivity.this.getActivity(), user.getStatus() == 1);
      }
    };
    // A tourist's current tourist id is sent with the phone and code so the account is bound,
    // while others go through quickLogin.
    if (tourist) {
      AccountService.getApi()
          .bindTouristV2(phoneNumber, verifyCode, "", LoginHelper.getInstance().getTouristId())
          .subscribe(observer);
    } else {
      AccountService.getApi().quickLogin(phoneNumber, verifyCode, "")
          .subscribe(observer);
    }
  }
}
