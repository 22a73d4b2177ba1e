/*
 * Gives typed access to the moment_resume_dialog_item row, whose root view is itself the TextView:
 * inflate builds the row and passes it to bind, which only casts the root, so there are no child
 * lookups.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;

/**
 * Binding for moment_resume_dialog_item: one row of text of a choice dialog.
 */
public final class MomentResumeDialogItemBinding implements RootViewProvider {
    @NonNull
    public final TextView textView;

    public MomentResumeDialogItemBinding(@NonNull TextView textView) {
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return textView;
    }

    @NonNull
    public static MomentResumeDialogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the result is the row, not the parent; the parent only shapes the
        // layout params, and attaching happens below, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.moment_resume_dialog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentResumeDialogItemBinding bind(@NonNull View rootView) {
        return new MomentResumeDialogItemBinding((TextView) rootView);
    }
}
