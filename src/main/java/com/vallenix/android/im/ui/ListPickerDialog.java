package com.vallenix.android.im.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** A list of options to pick one from; the pick goes to the listener by its index. */
public class ListPickerDialog extends DialogFragment {
    /**
     * Starts as an empty array, so a dialog built before show is called lists no items instead of
     * failing on null.
     */
    private String[] options = new String[0];
    private DialogInterface.OnClickListener listener;

    /**
     * Stores the options and listener before showing, because onCreateDialog reads them only when
     * the fragment builds its dialog. The class name serves as the fragment tag.
     */
    public void show(String[] options, FragmentManager fragmentManager, DialogInterface.OnClickListener listener) {
        this.options = options;
        this.listener = listener;
        show(fragmentManager, ListPickerDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setItems calls the listener with the clicked option's index as which.
        return new AlertDialog.Builder(requireContext()).setItems(options, listener).create();
    }
}
