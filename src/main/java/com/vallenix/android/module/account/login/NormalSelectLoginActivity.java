/*
 * Shows the login-method chooser. An A/B strategy result decides the logo, the intro line, and
 * whether the user gets a close icon or a tourist entry. The two login buttons open the verify
 * login or password login screens. onCreate subscribes to the strategy config and stores the
 * mapped boolean in guideHit. refreshLoginViews draws the screen only when that stream completes
 * or fails. loggedIn, read once at construction, works with guideHit to decide what close, tourist
 * and back do, and onDestroy disposes the subscription held in disposable.
 */
package com.vallenix.android.module.account.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.vallenix.android.abtest.data.LoginGuideStrategy;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.account.R;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.tracker.view.ViewTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AbTestManager;
import io.reactivex.disposables.Disposable;
import unnamed.LoginHelper;
import unnamed.LoginNavigator;
import unnamed.StatisticsLogger;
import unnamed.Tracker;
import unnamed.StatusBarUtils;

@Route({"/login/select"})
public class NormalSelectLoginActivity extends BaseActivity {
    @RequestParam
    public String message = "";
    // Captured once when the activity is constructed; being final, a login that happens while this
    // screen is open does not change how close and back behave here.
    public final boolean loggedIn = LoginHelper.getInstance().isLoggedIn();
    // Stays false until the strategy stream emits; onGuideStrategyError forces it back to false
    // before redrawing.
    public boolean guideHit = false;
    @BindView(R.id.close)
    public View closeIcon;
    @BindView(R.id.tourist_area)
    public View touristArea;
    @BindView(R.id.login_container)
    public ConstraintLayout loginContainer;
    @BindView(R.id.logo)
    public ImageView logo;
    @BindView(R.id.intro_text)
    public TextView introText;
    public Disposable disposable;

    @Override
    public String getPageName() {
        return "login";
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_login_select_activity;
    }

    // Only records the value; the redraw comes from the completion callback passed in onCreate,
    // not from here.
    private void onGuideStrategyResult(Boolean hit) throws Exception {
        guideHit = hit;
    }

    // A failed lookup falls back to the non-guide layout and still draws the screen, because in
    // RxJava no completion follows an error.
    private void onGuideStrategyError(Throwable e) throws Exception {
        guideHit = false;
        refreshLoginViews();
    }

    @Override
    public void setupStatusBar() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setStatusBarColor(getWindow(), 0);
        StatusBarUtils.setLightStatusBar(getWindow());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three callbacks handle value, error and completion in that order of arguments;
        // keeping the Disposable lets onDestroy stop them after the activity is gone.
        disposable = AbTestManager.getInstance()
                .getStrategyConfig()
                .map(LoginGuideStrategy::hit)
                .subscribe(this::onGuideStrategyResult, this::onGuideStrategyError, this::refreshLoginViews);
        LoginUtils.logLoginPageStarted();
        StatisticsLogger.logEvent(50015001L);
        Tracker.create().withIntent(getIntent()).track("fb_login_pageview");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public final void refreshLoginViews() {
        logo.setImageResource(guideHit ? R.drawable.account_login_logo_new : R.drawable.account_login_logo);
        introText.setVisibility(guideHit ? View.VISIBLE : View.INVISIBLE);
        // The text is set in both cases; with guideHit false the view is only INVISIBLE, so it
        // still takes its space in the layout.
        introText.setText(new SpanUtils().append("超 ")
                .append(getString(R.string.account_login_user_number)).setForegroundColor(0xFF3C7CFC)
                .append(" 用 户 信 赖").setForegroundColor(0xFF3C464F).create());
        // Exactly one of close and tourist area is visible. For example, if not logged in with
        // guideHit false, close is GONE and the tourist area is VISIBLE; either flag true reverses
        // that.
        boolean backEnable = guideHit || loggedIn;
        closeIcon.setVisibility(backEnable ? View.VISIBLE : View.GONE);
        closeIcon.setOnClickListener(this::onCloseClick);
        touristArea.setVisibility(backEnable ? View.GONE : View.VISIBLE);
        touristArea.setOnClickListener(this::onTouristClick);
        // Clones the container's constraints and pins verify_login to the parent's top (3) and
        // bottom (4) with zero margin. Bias 0.55 sets it just below the vertical centre, and
        // applyTo writes the set back.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(loginContainer);
        int verifyLoginId = R.id.verify_login;
        constraintSet.setVerticalBias(verifyLoginId, 0.55f);
        constraintSet.connect(verifyLoginId, 3, 0, 3, 0);
        constraintSet.connect(verifyLoginId, 4, 0, 4, 0);
        constraintSet.applyTo(loginContainer);
    }

    // No ids are listed here; the view binding wires only verify_login and password_login to this
    // method.
    @OnClick
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.verify_login) {
            StatisticsLogger.logEvent(50015002L);
            LoginNavigator.openVerifyLogin(getActivity());
        } else if (id == R.id.password_login) {
            StatisticsLogger.logEvent(50015003L);
            LoginNavigator.openPasswordLogin(getActivity(), "登陆注册页");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        // With guideHit true and not logged in, close acts as tourist entry; when logged in it is
        // a plain back. The remaining case does nothing, and the icon is GONE then.
        if (guideHit && !loggedIn) {
            enterAsTourist();
        } else if (loggedIn) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onTouristClick(View v) {
        enterAsTourist();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // The tracking event is attached to closeIcon on both the close path and the tourist-area
    // path.
    public final void enterAsTourist() {
        dialogManager.showProgress(this, "");
        StatisticsLogger.logEvent(50015004L);
        jumpAfterLogin();
        ViewTracker.getInstance().track(closeIcon, "login.tourist");
    }

    // Non-final, so a subclass can replace the tourist step; by default it calls
    // LoginUtils.touristLogin.
    public void jumpAfterLogin() {
        LoginUtils.touristLogin(getActivity());
    }

    @Override
    public void onBackPressed() {
        // When not logged in, finishAffinity closes this activity and those below it in the task
        // that share its affinity, instead of returning to them.
        if (!loggedIn) {
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }
}
