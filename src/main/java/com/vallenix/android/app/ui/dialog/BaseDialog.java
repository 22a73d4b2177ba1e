package com.vallenix.android.app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.vallenix.android.base.activity.BaseActivity;

/**
 * A dialog whose content is its @ViewBinding field (or what the subclass sets) and whose cancel and
 * dismiss are handed to its DialogParams.
 */
public class BaseDialog extends AppCompatDialog {

    /** Callbacks of a dialog; each does nothing unless overridden. */
    public interface DialogParams {
        default void onCancel() {
        }

        default void onDismiss() {
        }
    }

    public final DialogManager dialogManager;
    public final DialogParams dialogParams;

    public BaseDialog(Context context, DialogManager dialogManager, DialogParams dialogParams) {
        this(context, dialogManager, dialogParams, 0);
    }

    public BaseDialog(Context context, DialogManager dialogManager, DialogParams dialogParams, int themeResId) {
        super(context, themeResId);
        this.dialogManager = dialogManager;
        this.dialogParams = dialogParams;
        if (dialogParams != null) {
            setOnCancelListener(dialog -> dialogParams.onCancel());
            setOnDismissListener(dialog -> dialogParams.onDismiss());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = BaseActivity.bindViews(this, getLayoutInflater(), null);
        if (content != null) {
            setContentView(content);
        }
    }
}
