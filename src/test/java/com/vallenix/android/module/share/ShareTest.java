/*
 * Opens the share panel in two ways: through ShareWebInterface.share with a JSON request, and
 * through the activity's dialog launcher with a serialized ShareInfo in the arguments. The panel's
 * channels are read as the texts of its children. After each tap the main looper is idled and the
 * latest toast is checked. Installing the QQ package in the shadow package manager changes the
 * same tap's toast from not-installed to cancelled.
 */
package com.vallenix.android.module.share;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.share.webinterface.ShareWebInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The share panel, opened by a web page through its JS bridge and by a screen, against the stand-in share SDK. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Runs all pending main-looper work, which is where dialogs, fragments and toasts are shown.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first child of the newest dialog's content frame. If no dialog was ever shown,
     * getLatestDialog gives null and this throws.
     */
    private static ViewGroup panel() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Joins the children's texts with single spaces and trims the trailing one, so children A and
     * B give "A B". Every child must be a TextView or the cast fails.
     */
    private static String channels(ViewGroup panel) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < panel.getChildCount(); i++) {
            names.append(((TextView) panel.getChildAt(i)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void aWebPageSharesThroughTheChannelsItAsksFor() {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        WebView webView = new WebView(activity);
        activity.setContentView(webView);
        // web codes 1 (WeChat) and 4 (circle) are app channels 1 and 5; 9 is unknown and dropped
        new ShareWebInterface(webView).share("{\"text\":\"一起来刷题\",\"shareTypes\":[1,4,9]}");
        idle();
        ViewGroup panel = panel();
        assertEquals("微信 圈子", channels(panel));

        // After the filtering above, child 0 is the WeChat channel. With that app absent, the tap
        // ends in a not-installed toast.
        assertTrue(tap(panel.getChildAt(0)));
        idle();
        assertEquals("微信未安装或版本太低", ShadowToast.getTextOfLatestToast());
        // The progress view is hidden again after the failed share.
        assertEquals(View.GONE, activity.findViewById(R.id.share_progress_view).getVisibility());
    }

    @Test
    public void theAppsOwnPanelPutsTheCircleFirstAndIsForgottenWhenDismissed() {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        Bundle args = new Bundle();
        ShareInfo info = new ShareInfo();
        info.setText("一起来刷题");
        // The ShareInfo goes into the arguments keyed by its class name.
        args.putSerializable(ShareInfo.class.getName(), info);
        activity.getDialogLauncher().showDialog(VallenixShareFragment.class, args);
        idle();
        // This panel lists five channels with the circle first, in a different order from the web
        // request.
        assertEquals("圈子 朋友圈 微信 QQ 新浪微博", channels(panel()));

        // Dismissing the dialog directly, without picking a channel, must still remove the
        // fragment from the activity's fragment stack.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertFalse(activity.getFragmentStack().contains(VallenixShareFragment.class));
    }

    @Test
    public void theQqZoneChannelAsksQqAndTellsItsCancel() {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        Bundle args = new Bundle();
        ShareInfo info = new ShareInfo();
        info.setText("一起来刷题");
        args.putSerializable(ShareInfo.class.getName(), info);
        activity.getDialogLauncher().showDialog(ShareFragment.class, args);
        idle();
        // Child 3, the fourth channel of this panel, is the QQ zone one.
        assertTrue(tap(panel().getChildAt(3)));
        idle();
        assertEquals("QQ未安装或版本太低", ShadowToast.getTextOfLatestToast());

        // With a package of this name installed, the second tap gets past the not-installed toast
        // and the share call reports a cancel. A fresh panel is shown for that tap.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        activity.getDialogLauncher().showDialog(ShareFragment.class, args);
        idle();
        assertTrue(tap(panel().getChildAt(3)));
        idle();
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
    }
}
