/*
 * Dialog creation passes through three overridable steps, onCreateDialog to onCreateFbDialog to
 * createDialog, and falls back to the plain DialogFragment dialog when no subclass overrides any
 * of them. Cancel and dismiss run the framework's handling first, then forward to a BaseDialog's
 * params when it has them.
 */
package com.vallenix.android.common.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.common.activity.FbActivity;

/** A dialog fragment of an FbActivity: its dialog comes from createDialog, through onCreateFbDialog. */
public class FbDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return onCreateFbDialog(savedInstanceState);
    }

    public Dialog onCreateFbDialog(Bundle savedInstanceState) {
        return createDialog(savedInstanceState);
    }

    public Dialog createDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /** The fragment takes the dialog's cancel and dismiss listeners: they go on to a BaseDialog's params. */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // The framework's cancel handling runs first. A dialog that is not a BaseDialog, or has no
        // params, gets only that.
        super.onCancel(dialog);
        if (dialog instanceof BaseDialog && ((BaseDialog) dialog).dialogParams != null) {
            ((BaseDialog) dialog).dialogParams.onCancel();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dialog instanceof BaseDialog && ((BaseDialog) dialog).dialogParams != null) {
            ((BaseDialog) dialog).dialogParams.onDismiss();
        }
    }

    public FbActivity getFbActivity() {
        return (FbActivity) getActivity();
    }

    /**
     * Dismisses even after the activity's state is saved, where a plain dismiss would throw.
     */
    public void dismissDialog() {
        dismissAllowingStateLoss();
    }
}
