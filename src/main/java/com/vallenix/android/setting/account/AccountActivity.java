/*
 * Runs the account profile screen. On open it logs an event, hides two row dividers, fetches the
 * profile-edit instruction and loads the avatar. A single onClick dispatches on view id; only
 * avatar and nickname edits pass through canEditProfile, which blocks them while the instruction
 * is loading or when it closes updates. For the avatar, a menu leads either to the camera, which
 * needs permission and writes to a file URI stored in cameraImageUri, or to the gallery. Both
 * paths go to the clip route, and the clipped bitmap is shown and returned through setResult.
 * Logout clears the account and routes to the login router.
 */
package com.vallenix.android.setting.account;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.im.utils.FileUtils;
import com.vallenix.android.module.account.login.LoginUtils;
import com.vallenix.android.module.account.user.NickEditActivity;
import com.vallenix.android.module.account.user.data.Instruction;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseApiObserver;
import com.vallenix.android.setting.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

import unnamed.ActionMenu;
import unnamed.EmptyObserver;
import unnamed.ApiRequester;
import unnamed.AccountManager;
import unnamed.ActivityUtils;
import unnamed.AvatarManager;
import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import unnamed.FileUriProvider;
import unnamed.InstructionApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.PermissionRequest;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.StatisticsLogger;
import unnamed.StringUtils;
import com.bumptech.glide.request.RequestOptions;

/**
 * 编辑个人资料 & 注销登录
 */
public class AccountActivity extends BaseActivity {
    /**
     * These four fields are assigned, and later cleared, by AccountActivity_ViewBinding.
     */
    @BindView(R.id.avatar)
    public ImageView avatarView;
    @BindView(R.id.avatar_tip)
    public TextView avatarTip;
    @BindView(R.id.cell_account_logistics)
    public AccountItemLayout accountLogistics;
    @BindView(R.id.account_item_destroy_account)
    public AccountItemLayout destroyAccount;

    /**
     * Set only by loadInstruction while its request is in flight; canEditProfile refuses edits
     * while it is true.
     */
    public boolean loading = false;
    /**
     * Written by openCamera and read by onCaptureResult, which takes the image location from this
     * field rather than from the result intent.
     */
    public String cameraImageUri;
    /**
     * Stays null until a successful fetch. canEditProfile treats null as "no restriction", so a
     * failed fetch leaves edits allowed.
     */
    public Instruction instruction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    /**
     * The grant or denial arrives in onCameraPermissionResult; only a grant opens the camera.
     */
    public final void requestCameraPermission() {
        PermissionRequest.with(this)
                .permission(Manifest.permission.CAMERA)
                .callback(this::onCameraPermissionResult);
    }

    /**
     * Checks run in order: while loading it returns false with a toast; otherwise, if the
     * instruction closes updates, it returns false with a dialog showing the server text;
     * otherwise it returns true. Example: a failed fetch leaves loading false and instruction
     * null, so the result is true.
     */
    public final boolean canEditProfile() {
        if (loading) {
            ToastUtils.showShort(R.string.setting_load_data);
            return false;
        }

        if (instruction != null && instruction.closeUpdate) {
            showTip(instruction.closeUpdateToastContent);
            return false;
        }

        return true;
    }


    private void onCameraPermissionResult(boolean success) {
        if (success) {
            openCamera();
        } else {
            ToastUtils.showShort("请开启相机权限");
        }
    }

    /**
     * A cancelled pick carries no data, so nothing happens; only a real content URI, as a string,
     * goes on to clipping.
     */
    private void onPickImageResult(ActivityResult r) {
        if (r.getData() != null && r.getData().getData() != null) {
            startAvatarClip(r.getData().getData().toString());
        }
    }

    public final void pickImageFromGallery() {
        Intent i = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getResultLauncher().launch(i, this::onPickImageResult);
    }

    /**
     * getAvatarUrl(false) runs inside the callable and the result is observed on the main thread.
     * The isActive check skips the Glide load when the view's host is no longer active.
     */
    public void loadAvatar() {
        ApiRequester.fromCallable(() -> AvatarManager.getInstance().getAvatarUrl(false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (ActivityUtils.isActive(avatarView)) {
                            com.bumptech.glide.Glide.with(avatarView)
                                    .load(s)
                                    .apply(new RequestOptions()
                                            .circleCrop()
                                            .placeholder(R.drawable.user_avatar_default))
                                    .into(avatarView);
                        }
                    }
                });
    }

    /**
     * 用户资料修改通知
     */
    public final void loadInstruction() {
        // Set before the request starts, and cleared in both onFailed and onSuccess so edits are
        // not blocked forever.
        loading = true;
        // BaseApiObserver receives this activity. The tip is shown only when the response has
        // non-empty avatarInstructionFrags.
        InstructionApi.getInstance().fetchInstruction()
                .subscribe(new BaseApiObserver<BaseRsp<Instruction>>(this) {
                    @Override
                    public void onFailed(int errorCode, Throwable throwable) {
                        super.onFailed(errorCode, throwable);
                        loading = false;
                    }

                    @Override
                    public void onSuccess(@NonNull BaseRsp<Instruction> response) {
                        loading = false;
                        instruction = response.getData();

                        if (response.getData() != null && StringUtils.isNotEmpty(response.getData().avatarInstructionFrags)) {
                            NickEditActivity.showInstructionTip(AccountActivity.this, avatarTip, response.getData().avatarInstructionFrags);
                        }
                    }
                });
    }

    /**
     * Shows a single-button notice; canEditProfile uses it to show the server's reason for
     * blocking edits.
     */
    public final void showTip(String content) {
        ConfirmDialog dialog =
                ConfirmDialog.create(this, getDialogManager(), "温馨提示", content, "知道了", null, true, null);
        dialog.show();
    }

    /**
     * The order of the items sets the index that onAvatarMenuSelected receives: 0 is camera and 1
     * is gallery.
     */
    public final void showAvatarMenu(View anchor) {
        new ActionMenu()
                .addItem("拍照")
                .addItem("从相册选择")
                .setCancelText(com.blankj.utilcode.util.Utils.getApp().getString(R.string.cancel))
                .setOnItemClick(this::onAvatarMenuSelected)
                .show(anchor);
    }

    /**
     * Handles every bound row. Only the avatar and nickname branches check canEditProfile;
     * password, phone, address, logistics, destroy and logout do not. Click tracking runs for
     * every id, including ids that match no branch.
     */
    @OnClick
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (R.id.avatar == v.getId()) {
            if (canEditProfile()) {
                showAvatarMenu(v);
            }
        }
        // 昵称
        else if (R.id.account_item_nick == v.getId()) {
            if (canEditProfile()) {
                StatisticsLogger.getInstance().onEvent(getBaseContext(), "fb_my_modify_username");
                // Request code 313 is passed unchanged to the nickname editor route.
                Router.getInstance().goForResult(
                        getActivity(),
                        "/account/nick/edit",
                        313);
            }
        }
        // 密码
        else if (R.id.account_item_pwd == v.getId()) {
            StatisticsLogger.getInstance().onEvent(getBaseContext(), "fb_my_modify_password");
            RouteRequest request = new RouteRequest
                    .Builder()
                    .path("/account/login/password/reset")
                    .param("isShowSimplePasswordTip", Boolean.FALSE)
                    .build();
            Router.getInstance().open(getActivity(), request);
        }
        // 手机号
        else if (R.id.account_item_phone_number == v.getId()) {
            Router.getInstance().path(getActivity(), "/account/user/verify_account");
        }
        // 注销账号
        else if (R.id.account_item_destroy_account == v.getId()) {
            Router.getInstance().path(getActivity(), "/account/destroy");
            StatisticsLogger.logEvent(40010206L);
        }
        // 收货地址
        else if (R.id.account_address == v.getId()) {
            RouteRequest request = new RouteRequest
                    .Builder()
                    .path("/user/address/list")
                    .param("mode", 1)
                    .build();
            Router.getInstance().open(getActivity(), request);
            StatisticsLogger.getInstance().onEvent(getBaseContext(), "fb_address_mine");
            StatisticsLogger.logEvent(40010204L);
        }
        // 物流
        else if (R.id.cell_account_logistics == v.getId()) {
            StatisticsLogger.getInstance().onEvent(getBaseContext(), "fb_my_trace_package");
            Router.getInstance().path(this, "/pay/orders");
            StatisticsLogger.logEvent(40010205L);

        }
        // 注销登录
        else if (R.id.account_logout == v.getId()) {
            // Order matters: the account is cleared before the logout is logged and the user is
            // refreshed. A loading dialog is then shown and left up while the app routes to
            // "/login/router".
            StatisticsLogger.getInstance().onEvent(getActivity(), "fb_my_exit");
            AccountManager.getInstance().clear();
            LoginUtils.logLogout("logout click");
            AccountManager.getInstance().refreshUser();
            getDialogManager().showLoading(getActivity(), null);
            Router.getInstance().path(getActivity(), "/login/router");
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * accountLogistics and destroyAccount are used right after super.onCreate, so they must
     * already be bound by then. The instruction fetch and avatar load then start in parallel.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsLogger.logEvent(40010200L);

        accountLogistics.setDividerVisible(false);
        destroyAccount.setDividerVisible(false);
        loadInstruction();
        loadAvatar();
    }

    /**
     * Any index other than 0 or 1 is ignored.
     */
    private void onAvatarMenuSelected(int index, ActionMenu.ActionMenuItem item) {
        switch (index) {
            case 0:
                requestCameraPermission();
                break;
            case 1:
                pickImageFromGallery();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing if no app can handle the capture intent. If createFile returns null,
     * EXTRA_OUTPUT is null and cameraImageUri keeps its previous value.
     */
    public final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = FileUtils.createFile(FileUtils.FileType.IMG);
            Uri photoURI = null;
            if (photoFile != null) {
                photoURI = FileUriProvider.getUri(photoFile);
                cameraImageUri = photoURI.toString();
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            getResultLauncher().launch(intent, this::onCaptureResult);
        }
    }

    /**
     * Only RESULT_OK continues, clipping the image at the URI that openCamera stored.
     */
    private void onCaptureResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            startAvatarClip(cameraImageUri);
        }
    }

    /**
     * Both the camera and gallery paths end here with a URI string. The clip screen's answer is
     * handled in onClipResult.
     */
    public void startAvatarClip(String imageUri) {
        RouteRequest request = new RouteRequest.Builder()
                .path("/account/avatar/clip")
                .param("imageUri", imageUri)
                .build();

        getResultLauncher().launchRoute(this, request, this::onClipResult);
    }

    /**
     * On RESULT_OK it reads the "clip.avatar" bitmap, shows it circle-cropped, and forwards the
     * same intent as this activity's result so the caller receives the clipped avatar.
     */
    private void onClipResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent i = result.getData();
            Bitmap data = i.getParcelableExtra("clip.avatar");
            com.bumptech.glide.Glide.with(avatarView).load(data)
                    .apply(new RequestOptions().circleCrop().placeholder(R.drawable.user_avatar_default))
                    .into(avatarView);
            setResult(RESULT_OK, i);

        }
    }
}
