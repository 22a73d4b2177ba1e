package com.vallenix.android.common.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import unnamed.DialogButtonClickIntent;

/**
 * An alert with a message and two buttons. The positive button is broadcast locally as
 * "DIALOG_BUTTON_CLICKED" (with the dialog's class and its activity), for the activity to act on.
 */
public class FbAlertDialogFragment extends DialogFragment {

    public String getMessage() {
        return "";
    }

    public String getPositiveButtonText() {
        return "";
    }

    public String getNegativeButtonText() {
        return "";
    }

    public void onPositiveClick() {
        Intent intent = new Intent("DIALOG_BUTTON_CLICKED");
        DialogButtonClickIntent.fill(intent, requireActivity(), getClass());
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
    }

    public void onNegativeClick() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(getMessage())
                .setPositiveButton(getPositiveButtonText(), (dialog, which) -> onPositiveClick())
                .setNegativeButton(getNegativeButtonText(), (dialog, which) -> onNegativeClick())
                .create();
    }
}
