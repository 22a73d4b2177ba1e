package com.vallenix.android.common.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.android.app.ui.dialog.DialogManager;

/**
 * The app's base activity: owns the dialog manager through which its dialogs and progress are
 * shown.
 */
public class FbActivity extends AppCompatActivity {

    protected final DialogManager dialogManager = new DialogManager();

    /** The same dialog manager, under the name that the screens showing progress read. */
    protected final DialogManager loadingDialogHelper = dialogManager;

    public DialogManager getDialogManager() {
        return dialogManager;
    }

    public FbActivity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        dialogManager.dismissProgress();
        super.onDestroy();
    }
}
