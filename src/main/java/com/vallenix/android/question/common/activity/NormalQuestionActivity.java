package com.vallenix.android.question.common.activity;

import android.os.Bundle;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.common.activity.FbActivity;

import unnamed.SubmittableQuestionPresenter;

/**
 * Base of the legacy exercise screens that hold their exercise in a host of their own: once the
 * views are bound, the status bar is set up and the saved state restored (where the screen makes
 * its host and starts loading), with a loading dialog to show meanwhile.
 */
public abstract class NormalQuestionActivity extends BaseActivity {

    public SubmittableQuestionPresenter host;
    public final Loading loading = new Loading();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreState(savedInstanceState);
    }

    @Override
    public void setupStatusBar() {
        initStatusBar();
    }

    public void initStatusBar() {
        super.setupStatusBar();
    }

    /** Restores what the screen saved (null on a first start) and sets up its exercise. */
    public void restoreState(Bundle savedInstanceState) {
    }

    public abstract long getExerciseId();

    @Override
    protected void onDestroy() {
        loading.dismiss();
        if (host != null) {
            host.onDestroy();
        }
        super.onDestroy();
    }

    /** The screen's loading dialog: one at a time. */
    public static class Loading {
        private FbActivity activity;

        public void show(FbActivity activity, String message) {
            dismiss();
            this.activity = activity;
            activity.getDialogManager().showLoading(activity, message);
        }

        public void dismiss() {
            if (activity != null) {
                activity.getDialogManager().dismissLoading();
                activity = null;
            }
        }
    }
}
