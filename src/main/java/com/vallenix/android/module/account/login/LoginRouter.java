/*
 * Runs the one-tap phone-number login screen, which falls back to the login selection or password
 * pages when it fails. onCreate injects the route params and sets up PhoneNumberAuthHelper, then
 * shows the optional message dialog and runs requestLoginGuide. When that A/B request ends,
 * onGuideComplete either sends email accounts to password login or starts the SDK flow. That flow
 * sets the token listener, builds the auth page UI with a QuickLoginViewDelegate, and asks for a
 * token. Token, click and server callbacks all end in loginWithToken, navigateToLoginSelect or
 * finish. The instance fields guideHit, loginSucceeded and quickLoginToken are shared by these
 * steps and by the nested delegate.
 */
package com.vallenix.android.module.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.blankj.utilcode.util.SpanUtils;
import com.vallenix.android.abtest.data.LoginGuideStrategy;
import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.common.util.RegUtils;
import com.vallenix.android.log.logback.ExternalMarker;
import com.vallenix.android.module.account.Const;
import com.vallenix.android.module.account.R;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;

import unnamed.AccountService;
import unnamed.AuthSdkConfig;
import unnamed.AccountManager;
import unnamed.DimensionUtils;
import io.reactivex.disposables.Disposable;
import unnamed.JsonUtils;
import unnamed.LogHolder;
import unnamed.LoginHelper;
import unnamed.LoginNavigator;
import unnamed.PageLogUtils;
import unnamed.WebUrls;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.StatisticsLogger;
import unnamed.StatusBarUtils;
import unnamed.AbTestManager;
import unnamed.ViewHelper;

@Route({"/login/router"})
public class LoginRouter extends BaseActivity {

    // Filled by Router.injectParams in onCreate. An empty value skips the dialog.
    @RequestParam
    public String message = "";

    // When true, onCreate switches to the translucent fullscreen login theme before the base class
    // creates the window.
    @RequestParam
    public boolean fromWelcomePage = false;

    // Set only by the 600000 token callback or setQuickToken; loginWithToken falls back to the
    // selection page when it is empty.
    public String quickLoginToken;

    // Created in initAuthHelper; finish, onDestroy and onGuideComplete each check it for null.
    public PhoneNumberAuthHelper authHelper;

    // Rebuilt on every configureAuthUi call; onDestroy clears its weak activity reference.
    public QuickLoginViewDelegate delegate;
    @Nullable
    public Disposable guideSubscription;

    public final String authSdkInfo = AuthSdkConfig.getInstance().getAuthSdkInfo();
    public final boolean touristAllowed = LoginHelper.getInstance().isTourist();

    // 授权页是否已成功唤起
    public boolean loginSucceeded = false;

    // Written by the A/B subscription and read once by each new delegate. The delegate is only
    // built after the guide request ends, so it sees the final value.
    public boolean guideHit = false;

    @Override
    public int getContentViewLayoutId() {
        // Returns 0, so no content layout is set here; the visible UI is the SDK auth page with
        // the layout from getLayoutId.
        return 0;
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.transparent;
    }

    @Override
    public void setupStatusBar() {
        Window window = getWindow();
        // Colour 0 is fully transparent, so this translucent activity does not paint a status bar
        // over the auth page.
        StatusBarUtils.setStatusBarColor(window, 0);
    }

    @Override
    public void finish() {
        if (authHelper != null) {
            // Closes the SDK auth page as well, so it does not stay on screen after this activity
            // is gone.
            authHelper.quitLoginPage();
        }
        super.finish();
    }

    // Both branches reach requestLoginGuide: either straight away, or when the dialog is
    // dismissed. The guide request therefore never runs while the message is showing.
    public final void showLoginMessageDialog() {
        if (!TextUtils.isEmpty(message)) {
            new ConfirmDialog.Builder(this)
                    .setDialogManager(dialogManager)
                    .setMessage(message)
                    .setCancelable(true)
                    .setNegativeButton(null)
                    .setListener(new ConfirmDialog.DialogListener() {
                        @Override
                        public void onDismiss() {
                            requestLoginGuide();
                        }
                    })
                    .build()
                    .show();
        } else {
            requestLoginGuide();
        }
    }

    public final void startQuickLoginFlow() {
        // Order matters here: the listener and UI config have to be registered before
        // getLoginToken opens the auth page and starts sending results.
        setupAuthListener();
        configureAuthUi();
        authHelper.getLoginToken(this, 2000);
    }

    /**
     * 返回 QuickLoginViewDelegate 实例
     *
     * @param displayMetrics 当前窗口尺寸信息
     * @return QuickLoginViewDelegate 实例
     */
    @NonNull
    public QuickLoginViewDelegate createDelegate(@NonNull DisplayMetrics displayMetrics) {
        // Margin is 0.37 of the longer screen side in pixels. For example, a 1080x2340 display
        // gives (int)(2340 * 0.37) = (int)865.8 = 865 px.
        int layoutMargin = (int) (Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels) * 0.37);
        return new QuickLoginViewDelegate(this, layoutMargin);
    }

    /**
     * 返回自定义布局的 layoutId
     *
     * @return layoutId
     */
    @LayoutRes
    public int getLayoutId() {
        return R.layout.account_login_select_activity;
    }

    /**
     * 获取 PhoneNumberAuthHelper 实例
     */
    public void initAuthHelper() {
        authHelper = PhoneNumberAuthHelper.getInstance(this, null);
        // 设置 SDK 的参数
        authHelper.setAuthSDKInfo(authSdkInfo);
    }

    /**
     * 配置登录界面
     */
    public final void configureAuthUi() {
        // Removes any configs from an earlier run, so calling this again replaces the layout
        // instead of adding a second one.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        delegate = createDelegate(displayMetrics);
        // 自定义布局
        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(getLayoutId(), delegate)
                .build());

        // 记录授权页内的点击事件
        authHelper.setUIClickListener((code, context, jsonString) -> {
            // Only the click code 700002 is logged; every other UI click code is ignored.
            if ("700002".equals(code)) {
                StatisticsLogger.logEvent(50011002L);
            }
        });

        // Android 8.0 alone gets SCREEN_ORIENTATION_BEHIND, which follows the activity underneath;
        // every other API level locks to sensor portrait.
        final int screenOrientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ?
                ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

        // Both offsets are fractions of the longer side, so they scale with the screen. On a 2340
        // px side the inputs are 1170 px and 865.8 px, converted to dp for the SDK. The button
        // uses the same 0.37 factor as the delegate's pixel margin.
        final float maxSize = Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels);
        // 号码栏距底部的偏移
        final int nums_b = DimensionUtils.pxToDp(maxSize * 0.5f);
        // 登录按钮距底部的偏移
        final int logBtnOffsetY = DimensionUtils.pxToDp(maxSize * 0.37f);

        setAuthUiConfig(new AuthUIConfig.Builder()
                // 状态栏
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setLightColor(true)

                // 电话号码
                .setNumFieldOffsetY_B(nums_b)
                .setNumberSize(20)
                .setNumberColor(getResources().getColor(R.color.fb_black))
                // 登录按钮
                .setLogBtnText(getString(R.string.account_login_quick_login))
                .setLogBtnWidth(275)
                .setLogBtnHeight(50)
                .setLogBtnTextSize(17)
                .setLogBtnTextColor(getResources().getColor(R.color.white_default))
                .setLogBtnBackgroundPath("btn_blue_round")
                .setLogBtnOffsetY_B(logBtnOffsetY)

                // 协议
                .setPrivacyBefore(getString(R.string.account_login_privacy_link_prefix))
                .setAppPrivacyOne(getString(R.string.account_login_privacy_link_user_agreement), WebUrls.getUserAgreementUrl())
                .setAppPrivacyTwo(getString(R.string.account_login_privacy_link_user_privacy), WebUrls.getPrivacyUrl())
                .setPrivacyEnd(getString(R.string.account_login_privacy_link_suffix))
                .setProtocolLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setPrivacyOffsetY_B(25)
                .setAppPrivacyColor(getResources().getColor(R.color.fb_gray),getResources().getColor(R.color.fb_blue))
                // 复选框
                .setCheckboxHidden(false)
                .setCheckBoxWidth(30)
                .setCheckBoxHeight(30)
                .setCheckedImgPath("account_quick_login_checkbox_checked")
                .setUncheckedImgPath("account_quick_login_checkbox_normal")

                .setSloganHidden(true)
                .setNavHidden(true)
                .setScreenOrientation(screenOrientation)

                .setSwitchAccHidden(true)
                .setWebNavColor(getResources().getColor(R.color.white_default))
                .setWebNavTextColor(getResources().getColor(R.color.black_default))
                .setWebViewStatusBarColor(getResources().getColor(R.color.white_default))
                .setAuthPageActIn("activity_in_bottom_up", "")
                .setAuthPageActOut("", "activity_out_top_down")
                .setWebNavReturnImgPath("title_bar_back")
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection has to come before the fromWelcomePage check, which reads an injected field.
        // setTheme then has to run before super.onCreate so the theme applies when the window is
        // built.
        Router.getInstance().inject(getIntent().getExtras(), this);
        if (fromWelcomePage) {
            setTheme(R.style.Account_Login_Translucent_Fullscreen);
        }
        super.onCreate(savedInstanceState);
        initAuthHelper();
        // This starts the whole chain: dialog, A/B guide, then either quick login or a fallback
        // page.
        showLoginMessageDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the A/B callbacks from reaching onGuideComplete on a destroyed activity.
        if (guideSubscription != null && !guideSubscription.isDisposed()) {
            guideSubscription.dispose();
        }

        if (authHelper != null) {
            // Detaching the listener stops late token results from calling navigation or finish on
            // this instance.
            authHelper.setAuthListener(null);
        }

        if (delegate != null && QuickLoginViewDelegate.getRouterRef(delegate) != null) {
            // Clearing the weak reference makes later delegate clicks find null and skip their
            // router actions.
            QuickLoginViewDelegate.getRouterRef(delegate).clear();
        }
    }

    public final void setupAuthListener() {
        authHelper.setAuthListener(new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // If parsing fails, navigateToLoginSelect runs and tokenRet stays null, so the
                // null check returns. Codes other than the two cases below do nothing.
                TokenRet tokenRet = null;
                try {
                    tokenRet = TokenRet.fromJson(s);
                } catch (Exception e) {
                    e.printStackTrace();
                    navigateToLoginSelect();
                }
                if (tokenRet == null) {
                    return;
                }
                switch (tokenRet.getCode()) {
                    // Code 600000 carries the token, which is passed on to the server login.
                    case "600000":
                        quickLoginToken = tokenRet.getToken();
                        loginWithToken();
                        break;
                    // Code 600001 marks the auth page as shown and ends the progress set by
                    // requestLoginGuide. It also sets loginSucceeded, which later picks the event
                    // id in onTokenFailed and the isExitByUser flag in navigateToLoginSelect.
                    case "600001":
                        StatisticsLogger.logEvent(50011001L, "state", touristAllowed ? "游客" : "新用户");
                        StatisticsLogger.logEvent(50011000L, "result", "成功");
                        loginSucceeded = true;
                        LoginUtils.logLoginPageStarted();
                        dialogManager.dismissProgress();
                        break;
                }
            }

            @Override
            public void onTokenFailed(String s) {
                TokenRet tokenRet = null;
                try {
                    tokenRet = TokenRet.fromJson(s);
                } catch (Exception e) {
                    e.printStackTrace();
                    navigateToLoginSelect();
                }

                if (tokenRet == null) {
                    return;
                }
                switch (tokenRet.getCode()) {
                    // For code 700000, tourists get a cancel broadcast and only this activity
                    // closes. Other users get finishAffinity, which also closes the activities
                    // below it in the task.
                    case "700000":
                        if (touristAllowed) {
                            LoginUtils.logLoginCanceled();
                            finish();
                        } else {
                            finishAffinity();
                        }
                        break;
                    default:
                        // The mapped text is logged when present, otherwise the raw code. The
                        // failure log gets the mapped value as is, which may be null.
                        String logCode = Const.codeMessages.get(tokenRet.getCode());
                        StatisticsLogger.logEvent(loginSucceeded ? 50011003L : 50011000L, "result",
                                TextUtils.isEmpty(logCode) ? tokenRet.getCode() : logCode);
                        LoginUtils.logLoginFailed("quickLogin", logCode);
                        navigateToLoginSelect();
                }
            }
        });
    }

    // Tourists go through exitPageWithLog, with isExitByUser true only if the auth page was never
    // shown. Everyone else opens /login/select with NEW_TASK and CLEAR_TASK, which empties the
    // back stack. Both paths then end the progress and close this activity.
    public void navigateToLoginSelect() {
        if (touristAllowed) {
            exitPageWithLog(getActivity(), !loginSucceeded);
        } else {
            Router.getInstance().navigateWithFlags(this, "/login/select", 0, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        dialogManager.dismissProgress();
        finish();
    }

    /**
     * 设置 PNS 界面 SDK
     */
    public void setAuthUiConfig(@NonNull AuthUIConfig.Builder builder) {
        authHelper.setAuthUIConfig(builder.create());
    }

    public final void loginWithToken() {
        // An empty or null token skips the network call and falls back to the selection page.
        if (TextUtils.isEmpty(quickLoginToken)) {
            navigateToLoginSelect();
            return;
        }
        LoginUtils.setPrivacyChecked(true);
        BaseRspObserver observer = new BaseRspObserver<User>() {
            @Override
            public void onFailed(int code, Throwable e) {
                super.onFailed(code, e);
                StatisticsLogger.logEvent(50011003L, "result", "服务端失败");
                navigateToLoginSelect();
            }

            @Override
            public void onSuccess(@NonNull User user) {
                LoginUtils.logLoginSuccess("quick", user);
                StatisticsLogger.logEvent(50011003L, "result", 1 == user.getStatus() ? "新用户成功" : "老用户成功");
                LogHolder.userLogger.error(ExternalMarker.create("user", "user", JsonUtils.toJson(user), "time", String.valueOf(System.currentTimeMillis())), "quick login");
                // 保存用户信息
                AccountManager.getInstance().saveUser(user.getPhone(), user);
                // 设置当前用户登录
                AccountManager.getInstance().setLoginAccount(user.getPhone());
                // A status of 1 is passed as isNewUser, which routes to subject selection instead
                // of finishing login.
                LoginUtils.navigateAfterLogin(getCurrentActivity(LoginRouter.this), user.getStatus() == 1);
            }
        };
        // Tourists bind the quick-login token to their stored tourist token; others log in with
        // the token alone. Both requests share the same observer.
        if (touristAllowed) {
            AccountService.getApi()
                    .bindTouristV2("", "", quickLoginToken, LoginHelper.getInstance().getTouristToken())
                    .subscribe(observer);
        } else {
            AccountService.getApi().quickLogin("", "", quickLoginToken).subscribe(observer);
        }
    }

    public final void onGuideComplete() {
        // Accounts whose login id is an email skip one-tap login and go to password login.
        if (RegUtils.getAccountType(AccountManager.getInstance().getLoginAccount()) == RegUtils.AccountType.EMAIL) {
            LoginNavigator.toPasswordLogin(getActivity());
            finish();
            return;
        }
        if (authHelper == null) {
            navigateToLoginSelect();
            return;
        }
        // Registers a lifecycle callback that styles the SDK's web pages and removes itself when
        // an auth activity is destroyed; one is added on every call.
        LoginUtils.registerAuthActivityCleanup(getApplication());
        startQuickLoginFlow();
    }

    public final void requestLoginGuide() {
        LoginRouter that = this;
        dialogManager.showProgress(this, "");
        // guideHit holds the last emitted result. Normal completion starts onGuideComplete; an
        // error resets guideHit and then starts onGuideComplete as well.
        guideSubscription = AbTestManager.getInstance().getStrategyConfig()
                .map(LoginGuideStrategy::hit)
                .subscribe(
                        that::setGuideHit,
                        that::onGuideError,
                        that::onGuideComplete);
    }

    private void setGuideHit(Boolean hit) throws Exception {
        this.guideHit = hit;
    }

    private void onGuideError(Throwable t) throws Exception {
        // A failed A/B request counts as a miss, so the old style is used, and the flow still
        // continues into onGuideComplete.
        this.guideHit = false;
        onGuideComplete();
    }

    // Static accessors like this let the nested delegate and other static code reach this
    // activity's state and methods through an explicit instance.
    public static void exitPage(Activity activity, boolean isExitByUser) {
        exitPageWithLog(activity, isExitByUser);
    }

    public static BaseActivity getCurrentActivity(LoginRouter that) {
        return that.getActivity();
    }

    public static void resumeLoginGuide(LoginRouter that) {
        that.requestLoginGuide();
    }

    public static boolean isLoginSucceeded(LoginRouter that) {
        return that.loginSucceeded;
    }

    public static boolean setLoginSucceeded(LoginRouter that, boolean loginSucceeded) {
        that.loginSucceeded = loginSucceeded;
        return loginSucceeded;
    }

    public static boolean isGuideHit(LoginRouter that) {
        return that.guideHit;
    }

    public static String setQuickToken(LoginRouter that, String quickLoginToken) {
        that.quickLoginToken = quickLoginToken;
        return quickLoginToken;
    }

    public static void onTokenObtained(LoginRouter that) {
        that.loginWithToken();
    }

    public static boolean isTouristAllowed(LoginRouter that) {
        return that.touristAllowed;
    }

    public static DialogManager getDialogManager(LoginRouter that) {
        return that.dialogManager;
    }

    public static void logAuthUiClick(String code, Context context, String jsonString) {
        // Same rule as the UI click listener in configureAuthUi: only code 700002 sends event
        // 50011002.
        if ("700002".equals(code)) {
            StatisticsLogger.logEvent(50011002L);
        }
    }

    public static RouteRequest.Builder addPrevPageLogExtras(Activity activity, RouteRequest.Builder builder) {
        // With no intent, the builder is returned unchanged. Otherwise the previous-page and
        // original-button values from the current extras are copied onto the next route.
        if (activity.getIntent() == null) {
            return builder;
        }
        Bundle bundle = activity.getIntent().getExtras();
        return builder
                .extra("com.vallenix.android.log.event.prev_page", PageLogUtils.getPrevPage(bundle))
                .extra("com.vallenix.android.log.event.original_button", PageLogUtils.getOriginalButton(bundle));
    }

    public static void exitPageWithLog(@Nullable Activity activity, boolean isExitByUser) {
        // A null activity is a no-op. Otherwise the login page opens with the log extras from
        // addPrevPageLogExtras.
        if (activity == null) {
            return;
        }
        LoginNavigator.toLogin(
                activity,
                isExitByUser,
                (builder -> addPrevPageLogExtras(activity, builder))
        );
    }

    // Fills in the custom layout of the SDK auth page and handles its buttons. It captures
    // guideHit and touristAllowed when it is built, so a later change to the activity fields does
    // not reach a delegate that already exists.
    public static class QuickLoginViewDelegate extends AbstractPnsViewDelegate {

        /**
         * Holds the activity weakly, so this delegate does not keep it reachable. Each click
         * handler checks get() for null before using it.
         */
        public final WeakReference<LoginRouter> routerRef;
        public final boolean guideHit;
        public final boolean touristAllowed;
        public final int layoutMargin;

        public QuickLoginViewDelegate(LoginRouter router, int layoutMargin) {
            this.routerRef = new WeakReference<>(router);
            this.guideHit = isGuideHit(router);
            this.touristAllowed = isTouristAllowed(router);
            this.layoutMargin = layoutMargin;
        }

        /**
         * 授权页自定义布局创建后，设置其中各控件
         */
        @Override
        public void onViewCreated(View view) {
            // Visibility rules: close shows when the guide is hit or the user is a tourist. The
            // tourist area shows only when neither is true. For example, with guideHit false and
            // tourist false, close is hidden and the tourist area is shown.
            new ViewHelper(view)
                    // logo 替换， 新老样式时替换
                    .setImageResource(R.id.logo, guideHit ?
                            R.drawable.account_login_logo_new : R.drawable.account_login_logo)
                    // 标语
                    .setVisible(R.id.intro_text, guideHit)
                    .setText(
                            R.id.intro_text,
                            new SpanUtils()
                                    .append("超 ")
                                    .append(getContext().getResources().getString(R.string.account_login_user_number))
                                    .setForegroundColor(0xFF3C7CFC)
                                    .append(" 用 户 信 赖")
                                    .setForegroundColor(0xFF3C464F)
                                    .create()
                    )
                    // 关闭
                    .setVisible(R.id.close, guideHit || touristAllowed)
                    .setOnClickListener(R.id.close, this::onCloseClick)
                    // 游客登陆区域
                    .setVisible(R.id.tourist_area, !guideHit && !touristAllowed)
                    .setOnClickListener(R.id.tourist_area, this::onTouristClick)
                    // 密码登录
                    .setText(R.id.password_login, "验证码或密码登录")
                    .setOnClickListener(R.id.password_login, this::onPasswordLoginClick)
                    // 验证登录、协议区域不可见
                    .setVisibility(R.id.verify_login, View.INVISIBLE)
                    .setVisibility(R.id.agreement_area, View.INVISIBLE)
            ;

            // verify_login is INVISIBLE, not GONE, so it keeps its size in layout. This constraint
            // still places it layoutMargin px above the container bottom.
            ConstraintLayout container = (ConstraintLayout) findViewById(R.id.login_container);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(container);
            // verify_login 底部约束到父布局底部，边距为 layoutMargin
            constraintSet.connect(R.id.verify_login, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, layoutMargin);
            constraintSet.applyTo(container);
        }

        public static WeakReference<LoginRouter> getRouterRef(QuickLoginViewDelegate delegate) {
            return delegate.routerRef;
        }

        @SensorsDataInstrumented
        private void onCloseClick(View view) {
            // For a guide hit without a tourist, close starts a tourist login. For a tourist, it
            // broadcasts a cancel and finishes the router. With neither, close is hidden, so only
            // tracking would run.
            if (guideHit && !touristAllowed) {
                exitLoginFlow();
            }
            // 游客模式下关闭授权页
            if (touristAllowed) {
                LoginUtils.logLoginCanceled();

                LoginRouter router = routerRef.get();
                if (router != null) {
                    router.finish();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @SensorsDataInstrumented
        private void onTouristClick(View view) {
            StatisticsLogger.logEvent(50011004L);
            exitLoginFlow();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @SensorsDataInstrumented
        private void onPasswordLoginClick(View view) {
            StatisticsLogger.logEvent(50011005L);

            LoginRouter that = routerRef.get();
            if (that != null) {
                // Passing false marks this exit as not user-initiated when opening the login page.
                exitPage(that, false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * Runs a tourist login from the router activity, which then moves on to subject selection.
         * Nothing happens if the activity has been collected.
         */
        public final void exitLoginFlow() {
            LoginRouter router = routerRef.get();
            if (router != null) {
                LoginUtils.touristLogin(router);
            }
        }
    }
}
