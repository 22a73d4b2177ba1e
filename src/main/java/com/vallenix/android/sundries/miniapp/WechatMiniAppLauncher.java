/*
 * Routed, transparent activity that opens a WeChat mini program and then closes itself. onCreate
 * reads the app id from WxAppConfig and checks that WeChat is installed and recent enough. It then
 * builds a launch request from the routed originId and href, sends it, and finishes.
 */
package com.vallenix.android.sundries.miniapp;

import android.net.Uri;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AccountManager;
import unnamed.StringUtils;
import unnamed.WxAppConfig;

@Route("/wechat/miniapp")
public class WechatMiniAppLauncher extends BaseActivity {

    /**
     * 微信小程序原始id
     */
    @RequestParam
    public String originId;

    /**
     * 微信小程序跳转路径，拼接成完整URI后给小程序使用
     */
    @RequestParam
    public String href;

    @Override
    public int getContentViewLayoutId() {
        return 0;
    }

    @Override
    public int getBackgroundColorRes() {
        return android.R.color.transparent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The progress dialog only covers the synchronous setup in onCreate. The launch request's
        // result is never awaited.
        getDialogManager().showProgress(getActivity(), "");

        String appid = WxAppConfig.getInstance().getAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(this.getApplicationContext(), appid);

        // 校验是否安装微信
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("\u65e0\u6cd5\u8df3\u8f6c\u5230\u5fae\u4fe1\u5c0f\u7a0b\u5e8f");
            finish();
            return;
        }
        // 校验微信SDK版本
        if (api.getWXAppSupportAPI() < 620757000) {
            ToastUtils.showShort("\u65e0\u6cd5\u8df3\u8f6c\u5230\u5fae\u4fe1\u5c0f\u7a0b\u5e8f\uff0c\u8bf7\u5347\u7ea7\u5fae\u4fe1app");
            finish();
            return;
        }

        // 拉起小程序
        WXLaunchMiniProgram.Req launchReq = new WXLaunchMiniProgram.Req();

        launchReq.userName = originId;//拉起的小程序的原始id

        if (!StringUtils.isEmpty(href)) {
            // The user id is appended as a uid query parameter. For example, href pages/home?x=1
            // with user id 42 becomes pages/home?x=1&uid=42. When href is empty, path is left
            // unset.
            launchReq.path = Uri.parse(href).buildUpon().appendQueryParameter("uid", AccountManager.getInstance().getUserId() + "").toString();
        }


        launchReq.miniprogramType = 0;//正式版
        api.sendReq(launchReq);

        getDialogManager().dismissProgress();

        finish();
    }
}
