package com.vallenix.android.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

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

    /** Shows the dialog as a full-width panel at the bottom of the screen, over a clear window. */
    public static void setupDialog(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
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
