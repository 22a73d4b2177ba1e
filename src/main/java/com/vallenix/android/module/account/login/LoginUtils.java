/*
 * Static helpers for the login flow: where to go after login, tourist sign-in, building
 * password-login request maps, login logging and broadcasts, and a lifecycle hook for the SDK auth
 * pages. The tourist path chains enterTourist, a blocking agreement report on the io scheduler,
 * saving the tourist info, and navigateAfterLogin. navigateAfterLogin and loadAssistantEntrance
 * both show a progress dialog first.
 */
package com.vallenix.android.module.account.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.advert.assistant.AssistantEntranceInfo;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.common.AppManager;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.util.RegUtils;
import com.vallenix.android.log.logback.ExternalMarker;
import com.vallenix.android.module.account.login.tourist.TouristInfo;
import com.vallenix.android.module.account.privacy.PrivacyManager;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.retrofit.observer.BaseApiObserver;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.mobile.auth.gatewayauth.activity.AuthWebVeiwActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.AccountManager;
import unnamed.AccountService;
import unnamed.AssistantTeacherService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.Encryptor;
import unnamed.PrefStore;
import unnamed.PrivacyService;
import io.reactivex.Observable;
import unnamed.LogHolder;
import unnamed.Router;
import io.reactivex.schedulers.Schedulers;
import unnamed.StatusBarUtils;
import unnamed.StringUtils;

public class LoginUtils {
    /**
     * The progress shown here is not dismissed in this method; the next page or finishLogin has to
     * handle that.
     */
    public static void navigateAfterLogin(FbActivity activity, boolean isNewUser) {
        activity.getDialogManager().showProgress(activity, "");

        if (isNewUser) {
            Router.getInstance().navigate(activity, "/register/selectSubject");
        } else {
            AppManager.getInstance().finishLogin(activity);
        }
    }

    /**
     * The course and quiz params are sent only when both are non-empty. Otherwise the map stays
     * empty and the request goes out without them.
     */
    public static void loadAssistantEntrance(FbActivity activity, String courseSets, String quizIds) {
        activity.getDialogManager().showProgress(activity, "");

        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isEmpty(courseSets) && !StringUtils.isEmpty(quizIds)) {
            params.put("tiCourseSetsStr", courseSets);
            params.put("quizIdsStr", quizIds);
        }
        AssistantTeacherService.getInstance()
                .getEntranceInfo("18", params)
                .subscribe(new ApiObserverNew<BaseRsp<AssistantEntranceInfo>>(activity) {
                    @Override
                    public void onFailed(Throwable e) {
                        AppManager.getInstance().finishLogin(activity);
                    }

                    @Override
                    public void onSuccess(BaseRsp<AssistantEntranceInfo> rsp) {
                        // Login finishes normally if the entrance is hidden or the link cannot be
                        // routed. Together with onFailed, this means every outcome ends the login.
                        if (!rsp.getData().isShow() || !Router.getInstance().navigateWithFlags(activity, rsp.getData().getLink(), 0, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)) {
                            AppManager.getInstance().finishLogin(activity);
                        }
                    }
                });
    }

    /**
     * 注册生命周期回调：授权协议页恢复时设置状态栏，授权页销毁时注销该回调
     */
    public static void registerAuthActivityCleanup(Application that) {
        // The callback removes itself when a LoginAuthActivity from either SDK package is
        // destroyed; until then it stays registered on the application.
        that.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                if (activity instanceof AuthWebVeiwActivity) {
                    // While the SDK web page is in front, its status bar is made transparent on
                    // every resume.
                    StatusBarUtils.setTransparentStatusBar(activity.getWindow());
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (activity instanceof LoginAuthActivity || activity instanceof com.cmic.sso.sdk.activity.LoginAuthActivity) {
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    public static Map<String, String> buildLoginParams(String account, String password, String captcha) {
        Map<String, String> map = new HashMap<>();
        RegUtils.AccountType accountType = RegUtils.getAccountType(account);
        if (accountType == RegUtils.AccountType.EMAIL) {
            map.put("email", account);
        } else if (accountType == RegUtils.AccountType.MOBILE) {
            map.put("phone", account);
        } else {
            return Collections.emptyMap();
        }
        // 密码为占位字符时，使用已保存的密码
        if ("##vallenix#".equals(password)) {
            map.put("password", AccountManager.getInstance().getEncodedPassword());
        } else {
            try {
                // Encryption failure is rethrown unchecked, so callers get an exception instead of
                // a map without a password.
                map.put("password", Encryptor.encrypt(password));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        if (!StringUtils.isBlank(captcha)) {
            map.put("captcha", captcha);
        }
        map.put("persistent", "true");
        return map;
    }

    public static Observable requestTouristLogin(BaseRsp rsp) throws Exception {
        // This call blocks until the agreement report returns; any error becomes an empty response
        // so the tourist login still continues. It runs after observeOn(io) in doTouristLogin,
        // which keeps the wait off the main thread.
        PrivacyService.getApi().reportAgreement(PrivacyManager.getAgreementInfo()).onErrorReturnItem(new BaseRsp<>()).blockingFirst();
        return Observable.just((TouristInfo) rsp.getData());
    }

    public static void logLoginFailed(String where, String reason) {
        HashMap<String, String> map = new HashMap<>();
        map.put("where", where);
        map.put("reason", reason);
        LogHolder.loginLogger.debug(ExternalMarker.create("login", map), "login failed");
    }

    public static void logLoginSuccess(String loginType, User user) {
        HashMap<String, String> map = new HashMap<>();
        String name = loginType;
        String existence;
        // A missing user is logged as "null user" instead of an id.
        if (user != null) {
            existence = String.valueOf(user.getId());
        } else {
            existence = "null user";
        }
        map.put("loginType", name);
        map.put("loginUid", existence);
        LogHolder.loginLogger.debug(ExternalMarker.create("login", map), "login success");
    }

    public static void logLogout(String reason) {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(AccountManager.getInstance().getUserId()));
        map.put("reason", reason);
        LogHolder.loginLogger.debug(ExternalMarker.create("login", map), "logout");
    }

    /**
     * 登录取消
     */
    public static void logLoginCanceled() {
        AppManager.getInstance().sendLocalBroadcast("login.canceled");
    }

    /**
     * 登录页面开始
     */
    public static void logLoginPageStarted() {
        AppManager.getInstance().sendLocalBroadcast("login.page.started");
    }

    public static void setPrivacyChecked(boolean checked) {
        PrefStore.putBoolean("module.account", "key_login_privacy_checked", checked);
    }

    /**
     * 游客登录，完成后进入选择科目页
     */
    public static void touristLogin(FbActivity activity) {
        // Passes true, so a successful tourist login goes to subject selection.
        doTouristLogin(activity, true);
    }

    /**
     * @param selectSubject true 时登录后进入选择科目页
     */
    public static void doTouristLogin(FbActivity activity, boolean selectSubject) {
        activity.getDialogManager().showProgress(activity, "");

        AccountService.getApi()
                .enterTourist("")
                .observeOn(Schedulers.io())
                .flatMap(LoginUtils::requestTouristLogin)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseApiObserver<TouristInfo>() {
                    @Override
                    public void onFinish() {
                        // Ends the progress shown at the start of this method, whether the request
                        // succeeds or fails.
                        activity.getDialogManager().dismissProgress();
                    }

                    @Override
                    public void onSuccess(@NonNull TouristInfo data) {
                        // Tourist id and token are stored before navigating.
                        // LoginRouter.loginWithToken later reads the token when it binds a quick
                        // login.
                        AccountManager.getInstance().saveTouristInfo(data.getUserId(), data.getTouristToken());
                        // selectSubject is passed as isNewUser, so true opens
                        // /register/selectSubject and false finishes the login.
                        navigateAfterLogin(activity, selectSubject);
                    }
                });
    }
}
