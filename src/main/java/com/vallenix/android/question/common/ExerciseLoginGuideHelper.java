/*
 * Prompts anonymous users to log in before an exercise. It fetches the A/B strategy config; when
 * the login guide strategy is hit it shows a dialog, and otherwise, or when the fetch fails, it
 * goes straight to the exercise login. Leaving the dialog without choosing login finishes the
 * activity.
 */
package com.vallenix.android.question.common;

import android.view.View;

import androidx.annotation.NonNull;

import com.vallenix.android.abtest.data.LoginGuideStrategy;
import com.vallenix.android.abtest.data.StrategyConfig;
import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.question.common.R;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.tracker.view.ViewEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AbTestManager;
import unnamed.LoginHelper;
import unnamed.TrackPage;
import unnamed.TrackerHelper;

public class ExerciseLoginGuideHelper {
    public static void showLoginGuide(FbActivity activity) {
        // Logged-in users get no prompt, and nothing is fetched.
        if (LoginHelper.getInstance().isAnonymous()) {
            AbTestManager.getInstance().getStrategyConfig()
                    .subscribe(new ApiObserverNew<StrategyConfig>(activity) {
                        @Override
                        public void onSuccess(StrategyConfig strategyConfig) {
                            if (LoginGuideStrategy.hit(strategyConfig)) {
                                new LoginGuideDialog(activity, activity.getDialogManager(), new LoginGuideListener() {
                                    // Set when login is chosen, so the dismissal that follows
                                    // keeps the activity open.
                                    public boolean loggedIn = false;

                                    @Override
                                    public void onLoginClick() {
                                        loggedIn = true;
                                        LoginHelper.startLogin(activity, true);
                                    }

                                    @Override
                                    public void onDismiss() {
                                        if (!loggedIn) {
                                            // Any dismissal without choosing login finishes the
                                            // activity.
                                            activity.finish();
                                        }
                                    }
                                }).show();
                            } else {
                                loginWithExercise();
                            }
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            // A failed config fetch falls back to the same direct login as a
                            // strategy miss.
                            loginWithExercise();
                        }

                        public final void loginWithExercise() {
                            LoginHelper.getInstance().login(activity, "exercise");
                        }
                    });
        }
    }

    public interface LoginGuideListener extends BaseDialog.DialogParams {

        void onLoginClick();
    }

    /**
     * Login guide dialog, tracked under the page id below; its listener receives login clicks and,
     * through the dialog params, the dismissal.
     */
    public static class LoginGuideDialog extends BaseDialog implements TrackPage {
        public LoginGuideListener listener;

        public LoginGuideDialog(@NonNull FbActivity activity, DialogManager manager, LoginGuideListener params) {
            super(activity, manager, params);
            listener = params;
            TrackerHelper.bindPage(this, activity, null);
            setContentView(R.layout.exercise_login_guide_dialog);
            // The container and quit views only dismiss; only the login button records an event
            // and notifies the listener.
            findViewById(R.id.container).setOnClickListener(this::onContainerClick);
            findViewById(R.id.login_register).setOnClickListener(this::onLoginRegisterClick);
            findViewById(R.id.quit).setOnClickListener(this::onQuitClick);
        }

        @Override
        public String getPageId() {
            return "practice.login";
        }

        @SensorsDataInstrumented
        private void onContainerClick(View view) {
            dismiss();
            // Reports the click to Sensors Data auto-tracking after the dialog is dismissed, as
            // each handler here does.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @SensorsDataInstrumented
        private void onLoginRegisterClick(View view) {
            // Logs a click event named practice.login.click for this page before acting.
            TrackerHelper.track(this, new ViewEvent("practice.login.click", ViewEvent.EventType.CLICK));
            // onLoginClick runs before dismiss, so the listener's flag is already set when the
            // dismissal reaches it.
            listener.onLoginClick();
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @SensorsDataInstrumented
        private void onQuitClick(View view) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
