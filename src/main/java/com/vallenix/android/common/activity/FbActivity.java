package com.vallenix.android.common.activity;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.android.app.ui.dialog.DialogManager;

/**
 * The app's base activity: owns the dialog manager through which its dialogs and progress are
 * shown.
 */
public class FbActivity extends AppCompatActivity {

    protected DialogManager dialogManager = new DialogManager();

    /** The same dialog manager, under the name that the screens showing progress read. */
    protected final DialogManager loadingDialogHelper = dialogManager;

    public DialogManager getDialogManager() {
        return dialogManager;
    }

    public FbActivity getActivity() {
        return this;
    }

    /** Gets the results of the activities that a page part starts; true when it took the result. */
    public interface OnActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private OnActivityResultListener onActivityResultListener;

    public void setOnActivityResultListener(OnActivityResultListener listener) {
        this.onActivityResultListener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (onActivityResultListener == null
                || !onActivityResultListener.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        dialogManager.dismissProgress();
        super.onDestroy();
    }
}
