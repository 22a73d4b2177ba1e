package com.vallenix.android.common;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The running application, and how the app ends after a crash: by default it restarts its launch
 * page; with exitOnCrash it exits, with a hint when showExitHint is on.
 */
public class ApplicationHolder {
    private static final ApplicationHolder INSTANCE = new ApplicationHolder();

    private boolean exitOnCrash;
    private boolean showExitHint = true;

    public static ApplicationHolder getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return Utils.getApp();
    }

    public Context getContext() {
        return getApplication();
    }

    public boolean isExitOnCrash() {
        return exitOnCrash;
    }

    public boolean isShowExitHint() {
        return showExitHint;
    }
}
