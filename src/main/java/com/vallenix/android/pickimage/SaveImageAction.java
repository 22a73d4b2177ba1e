/*
 * Handles the right title-bar button of the image viewer in save mode: it requests storage write
 * permission, then saves the image on the viewer's current page to the album, or shows a short
 * toast when permission is refused.
 */
package com.vallenix.android.pickimage;

import android.Manifest;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.titlebar.TitleBar;

import unnamed.PermissionRequest;

public class SaveImageAction extends TitleBar.BarClickListener {
    public final ViewImagesFragment fragment;

    public SaveImageAction(ViewImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightClick() {
        PermissionRequest.with(fragment).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(granted -> onPermissionResult(this, granted));
    }

    private void saveAfterPermission(boolean result) {
        if (result) {
            // With no images there is no current page to read, and the get below would throw.
            if (ViewImagesFragment.getImages(fragment).isEmpty()) {
                return;
            }
            ViewImagesFragment.saveImage(fragment, ((Image) ViewImagesFragment.getImages(fragment).get(fragment.viewPager.getCurrentItem())).getPath());
        } else {
            ToastUtils.showShort("请在设置中开启存储权限");
        }
    }

    public static void onPermissionResult(SaveImageAction saveImageAction, boolean granted) {
        saveImageAction.saveAfterPermission(granted);
    }

}
