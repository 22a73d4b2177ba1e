package com.vallenix.android.app.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog that DialogManager shows while work runs.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
