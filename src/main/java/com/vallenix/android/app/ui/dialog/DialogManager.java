package com.vallenix.android.app.ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Shows and dismisses the progress dialog of one activity.
 */
public class DialogManager {

    private ProgressDialog progressDialog;

    public void showProgress(Activity activity, String message) {
        showProgress(activity, message, null);
    }

    public void showProgress(Activity activity, String message, BaseDialog.DialogParams params) {
        dismissProgress();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(params != null);
        if (params != null) {
            progressDialog.setOnCancelListener(dialog -> params.onCancel());
            progressDialog.setOnDismissListener(dialog -> params.onDismiss());
        }
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
