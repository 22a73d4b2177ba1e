/*
 * Help screen for joining a chat group. It fetches QR information for the course and content ids
 * taken from the route path, shows the QR code and a rights image, and lets a long press save the
 * QR code to the album. onCreate shows a progress dialog that each outcome of the request
 * dismisses: success renders through renderQrInfo, while failure shows a toast and closes the
 * screen. The long-press path downloads the image and hands the resulting file to showSaveResult.
 */
package com.vallenix.android.ke.my.detail.help;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.data.WechatQrInfo;
import com.vallenix.android.ke.databinding.JoinWechatGroupHelpActivityBinding;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.viewbinding.ViewBinding;

import java.io.File;

import unnamed.ConfigServiceHolder;
import unnamed.DensityUtils;
import unnamed.LocalFileUtils;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ImageFileUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import unnamed.ToastHelper;
import unnamed.StatusBarUtils;

@Route("/episode/joinGroup/help/wechat/{courseId}/{contentId}")
public class JoinWechatGroupHelpActivity extends BaseActivity {

    @ViewBinding
    private JoinWechatGroupHelpActivityBinding binding;

    @PathVariable
    private int courseId;

    @PathVariable
    private long contentId;

    @Override
    public void setupStatusBar() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setStatusBarColor(getWindow(), Color.TRANSPARENT);
        StatusBarUtils.setLightStatusBar(getWindow());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This progress dialog, shown with an empty message, stays up until one of the observer
        // callbacks dismisses it.
        getDialogManager().showProgress(getActivity(), "");
        ConfigServiceHolder.getConfigService().getWechatQrInfo(courseId, 0, contentId)
                .subscribe(new BaseObserver<BaseRsp<WechatQrInfo>>() {
                    @Override
                    public void onFailed(int errorCode, Throwable throwable) {
                        super.onFailed(errorCode, throwable);
                        getDialogManager().dismissProgress();
                        ToastHelper.show("加载失败");
                        // A failed load closes the screen rather than leaving it empty.
                        finish();
                    }

                    @Override
                    public void onSuccess(@NonNull BaseRsp<WechatQrInfo> rsp) {
                        getDialogManager().dismissProgress();
                        // A successful response with null data only dismisses the dialog and
                        // leaves the images unfilled.
                        if (rsp.getData() != null) {
                            renderQrInfo(rsp.getData());
                        }
                    }
                });
    }

    public final void renderQrInfo(@NonNull WechatQrInfo info) {
        Context context = getActivity();
        // The QR code is drawn with 15dp rounded corners.
        Glide.with(context)
                .load(info.qrcodeUrl)
                .apply(new RequestOptions()
                        .transform(new RoundedCorners(DensityUtils.dp2px(15.0F))))
                .into(binding.qrCode);
        // The listener captures this info object, so a later save uses the same URL that was
        // displayed.
        binding.qrCode.setOnLongClickListener(v -> onQrLongClick(info, v));
        // An empty or null picUrl falls back to the bundled default rights image.
        Glide.with(context)
                .load(!TextUtils.isEmpty(info.picUrl) ? info.picUrl : R.drawable.join_wechat_group_help_rights_content_default)
                .into(binding.rightsImage);
    }

    // long press saves the QR code image
    private boolean onQrLongClick(WechatQrInfo info, View v) {
        saveQrCode(info);
        // Returning false reports the long press as not consumed.
        return false;
    }

    public final void saveQrCode(WechatQrInfo info) {
        // Downloads the QR image and passes the resulting file to showSaveResult in the callback.
        ImageFileUtils.downloadImage(getActivity(), info.qrcodeUrl, file -> showSaveResult(file));
    }

    public static void showSaveResult(File file) {
        // The result of saving to the album chooses between the success and failure toasts.
        ToastHelper.show(LocalFileUtils.saveToAlbum(file) ? "保存成功" : "保存失败");
    }

}
