/*
 * Keeps at most one dialog open per manager. Each show call first dismisses the current dialog,
 * then creates, shows and remembers a new one if the activity is still live. The plain dialog and
 * the loading dialog share one field, so every dismiss method closes whichever is open. The
 * lifecycle constructor closes it when the lifecycle is destroyed.
 */
package com.vallenix.android.app.ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Shows and dismisses the progress dialog of one activity.
 */
public class DialogManager {

    /**
     * The dialog now shown, or null; a LoadingDialog is stored here too.
     */
    private ProgressDialog progressDialog;
    /**
     * Only read by showLoading; the plain dialog takes its cancelability from its params instead.
     */
    private boolean loadingCancelable;

    public DialogManager() {
    }

    /** Dismisses what it shows when the lifecycle ends; loadingCancelable lets back close the loading view. */
    public DialogManager(Lifecycle lifecycle, boolean loadingCancelable) {
        this.loadingCancelable = loadingCancelable;
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                dismissProgress();
            }
        });
    }

    public ProgressDialog showProgress(Activity activity, String message) {
        return showProgress(activity, message, null);
    }

    public ProgressDialog showProgress(Activity activity, String message, BaseDialog.DialogParams params) {
        // The old dialog closes first, even when the new one can't be shown and null comes back.
        dismissProgress();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        // Back can cancel only when params are given, so the cancel and dismiss callbacks have
        // somewhere to go.
        progressDialog.setCancelable(params != null);
        if (params != null) {
            progressDialog.setOnCancelListener(dialog -> params.onCancel());
            // A dialog's dismiss listener also runs when dismissProgress closes it in code, not
            // only when the user cancels.
            progressDialog.setOnDismissListener(dialog -> params.onDismiss());
        }
        progressDialog.show();
        return progressDialog;
    }

    public LoadingDialog showLoading(Activity activity, String message) {
        dismissProgress();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(loadingCancelable);
        dialog.show();
        progressDialog = dialog;
        return dialog;
    }

    public void dismiss() {
        dismissProgress();
    }

    public void dismissLoading() {
        dismissProgress();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog is no longer showing, for example after the user cancelled
        // it.
        progressDialog = null;
    }
}
