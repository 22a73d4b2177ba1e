package com.vallenix.android.ke.my.detail.utils;

import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.ke.data.AgreementInfo;

import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.ToastHelper;

/** The agreement of a bought lecture: opens it to read and sign, or asks the user to sign it first. */
public final class AgreementInfoHelper {
    private AgreementInfoHelper() {
    }

    /** Opens the agreement page; the caller reloads the agreement on its result (request 1234). */
    public static void showAgreement(BaseActivity activity, String kePrefix, AgreementInfo agreementInfo) {
        if (agreementInfo == null || agreementInfo.getUrl() == null) {
            ToastHelper.show("协议信息获取失败");
            return;
        }
        Router.getInstance().open(activity, new RouteRequest.Builder()
                .uri("/browser")
                .param("url", agreementInfo.getUrl())
                .requestCode(1234)
                .build());
    }

    /** Asks the user to sign the agreement, which the lecture needs, and opens it on consent. */
    public static void promptSign(BaseActivity activity, String kePrefix, AgreementInfo agreementInfo) {
        new ConfirmDialog.Builder(activity)
                .setDialogManager(activity.getDialogManager())
                .setMessage("本课程需要签署协议，请先签署")
                .setPositiveButton("去签署")
                .setNegativeButton("稍后")
                .setListener(new ConfirmDialog.DialogListener() {
                    @Override
                    public void onPositiveClick() {
                        showAgreement(activity, kePrefix, agreementInfo);
                    }
                })
                .build()
                .show();
    }
}
