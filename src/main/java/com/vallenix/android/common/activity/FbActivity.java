package com.vallenix.android.common.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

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

    /** The page's name in the page logs. */
    public String getPageName() {
        return getClass().getSimpleName();
    }

    public DialogLauncher getDialogLauncher() {
        return new DialogLauncher();
    }

    /** The classes of the dialog fragments shown over this screen; a dialog takes itself off when dismissed. */
    private final java.util.Set<Class<?>> fragmentStack = new java.util.LinkedHashSet<>();

    public java.util.Set<Class<?>> getFragmentStack() {
        return fragmentStack;
    }

    /** Shows dialog fragments over this screen by their class, with their arguments. */
    public class DialogLauncher {
        public void showDialog(Class<? extends DialogFragment> cls, Bundle args) {
            fragmentStack.add(cls);
            DialogFragment dialog = (DialogFragment) getSupportFragmentManager().getFragmentFactory()
                    .instantiate(cls.getClassLoader(), cls.getName());
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), cls.getName());
        }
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
