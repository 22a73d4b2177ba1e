/*
 * Routed, transparent activity that asks WeChat for subscribe-message consent and reports the
 * outcome app-wide. onCreate checks WeChat, then sends a SubscribeMessage.Req built from the
 * routed scene, templateID and reserved. The reply arrives as a local broadcast and is stored in
 * resp. The activity then restarts itself on top so that onNewIntent can call handleResponse.
 * Missing WeChat, an old version, a cancel or a failed server call each broadcast false. A confirm
 * goes to SubscribeApiProvider and, on success, to SuccessDialog, whose clicks open WeChat and
 * broadcast true.
 */
package com.vallenix.android.sundries.miniapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.sundries.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.BroadcastRegistration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.SubscribeApiProvider;
import unnamed.WxAppConfig;

/**
 * 发起微信订阅消息的启动器
 */
@Route("/wechat/subscribe")
public class WechatSubscribeMsgLauncher extends BaseActivity {

    @RequestParam
    public String templateID;

    @RequestParam
    public String reserved;

    @RequestParam
    public int scene;

    @RequestParam
    public String source;

    /**
     * This is kept as a field because the confirm path opens WeChat through it, long after
     * onCreate.
     */
    public IWXAPI wxApi;

    /**
     * onBroadcast fills this, and onNewIntent acts only once it is non-null.
     */
    public WechatSubscribeMsgResp resp;

    @Override
    public int getContentViewLayoutId() {
        return 0;
    }

    @Override
    public int getBackgroundColorRes() {
        return android.R.color.transparent;
    }

    @Override
    public BroadcastRegistration createBroadcastRegistration() {
        // This adds the reply action on top of whatever the base class registers, so onBroadcast
        // receives it.
        return super.createBroadcastRegistration()
                .register("receive_subscribe_resp", this);
    }

    @Override
    public void onBroadcast(Intent intent) {
        if ("receive_subscribe_resp".equals(intent.getAction())) {
            if (intent.getExtras() != null) {
                // The reply is read as a Serializable extra. When the intent has no extras, resp
                // keeps its previous value.
                resp = (WechatSubscribeMsgResp) intent.getExtras().getSerializable("wechat_subscribe_resp");
            }
            // 复用task回栈
            Intent restartIntent = new Intent(this, getClass());
            // SINGLE_TOP with CLEAR_TOP routes this intent to the running instance through
            // onNewIntent, so the stored resp and wxApi stay available.
            restartIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(restartIntent);
        } else {
            super.onBroadcast(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog stays up while WeChat shows its consent screen, and onNewIntent dismisses it
        // once a reply exists.
        loadingDialogHelper.showProgress(this, "");
        String appid = WxAppConfig.getInstance().getAppId();
        wxApi = WXAPIFactory.createWXAPI(this.getApplicationContext(), appid);

        // 校验是否安装微信
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showShort("\u672a\u5b89\u88c5\u5fae\u4fe1");
            sendSubscribeResult(false);
            finish();
            return;
        }
        // 校验微信SDK版本
        if (wxApi.getWXAppSupportAPI() < 620756998) {
            ToastUtils.showShort("\u5fae\u4fe1\u7248\u672c\u8fc7\u4f4e");
            sendSubscribeResult(false);
            finish();
            return;
        }

        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = scene;
        req.templateID = templateID;
        req.reserved = reserved;
        wxApi.sendReq(req);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent that arrives with no stored reply is ignored, and the progress dialog keeps
        // showing.
        if (resp != null) {
            loadingDialogHelper.dismissProgress();
            handleResponse();
        }
    }

    public final void handleResponse() {
        // An action other than cancel or confirm matches neither branch, so nothing is reported
        // and the activity stays open.
        if ("cancel".equals(resp.action)) {
            ToastUtils.showShort("\u5df2\u53d6\u6d88");
            finish();
            sendSubscribeResult(false);
        } else if ("confirm".equals(resp.action)) {
            loadingDialogHelper.showProgress(this, "");
            // The scene is sent as text, and source comes from the routed parameter, not from the
            // WeChat reply.
            SubscribeApiProvider.getInstance().sendSubscribe(resp.openId, String.valueOf(resp.scene), resp.reserved, source).subscribe(new ApiObserverNew<BaseRsp>() {
                @Override
                public void onSuccess(BaseRsp baseRsp) {
                    loadingDialogHelper.dismissProgress();
                    // Success is reported when the user taps the know button or the container;
                    // both report the result and finish.
                    new SuccessDialog(getActivity(), loadingDialogHelper, this::openWxAppAndFinish).show();
                }

                @Override
                public void onFailed(Throwable throwable) {
                    // The base observer's failure handling runs before the false result is
                    // broadcast and the activity closes.
                    super.onFailed(throwable);
                    sendSubscribeResult(false);
                    loadingDialogHelper.dismissProgress();
                    finish();
                }

                // Both dialog clicks reach this through the callback: open WeChat, report true,
                // then close.
                private void openWxAppAndFinish() {
                    wxApi.openWXApp();
                    sendSubscribeResult(true);
                    finish();
                }
            });
        }
    }

    /**
     * Posts the outcome on the app-local broadcast bus as wx_subscribe_msg_result, with a boolean
     * subscribe_result extra for listeners outside this activity.
     */
    public final void sendSubscribeResult(boolean success) {
        Intent intent = new Intent("wx_subscribe_msg_result");
        intent.putExtra("subscribe_result", success);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The dialog hands both of its clicks to this callback, which also serves as the BaseDialog
     * params object.
     */
    public interface SuccessDialogCallback extends BaseDialog.DialogParams {
        void onOpenWx();
    }

    public static class SuccessDialog extends BaseDialog {

        public SuccessDialogCallback callback;

        /**
         * The same callback goes to BaseDialog as its params and to this field, which the click
         * handlers use.
         */
        public SuccessDialog(@NonNull Context context, DialogManager manager, SuccessDialogCallback callback) {
            super(context, manager, callback);
            this.callback = callback;
        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.wechat_subscribe_msg_success_dialog);
            findViewById(R.id.container).setOnClickListener(this::onContainerClick);
            findViewById(R.id.know_btn).setOnClickListener(this::onKnowClick);
        }

        @SensorsDataInstrumented
        private void onContainerClick(View v) {
            // Both handlers run the callback before dismissing, then record the click for
            // analytics.
            callback.onOpenWx();
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @SensorsDataInstrumented
        private void onKnowClick(View v) {
            callback.onOpenWx();
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

}
