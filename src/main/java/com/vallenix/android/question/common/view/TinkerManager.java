package com.vallenix.android.question.common.view;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;

import unnamed.ActivityLauncher;

/** The multi-choice hint of an exercise page: while bound, a multi-choice page that comes to the front says that several options may be chosen. */
public class TinkerManager {

    public static void bindMultiChoice(BaseActivity activity, ActivityLauncher launcher, boolean enabled) {
        if (enabled && !activity.isFinishing()) {
            ToastUtils.showShort("多选题，可选择多个选项");
        }
    }
}
