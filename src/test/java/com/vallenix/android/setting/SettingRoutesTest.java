/*
 * Resolves setting routes to intents and builds the screens they name, with the test config
 * installed and the stub server started first. /about resolves to the app's about screen, which
 * shows its version. After a launcher start finds a newer version on the stub, the same screen
 * offers it. Its upgrade dialog shows the version and note, starts a view intent for the apk link
 * and closes from its close button. /my/downloadList resolves to the download list with its
 * lecture and material rows showing.
 */
package com.vallenix.android.setting;

import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.route;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.dalrovel.android.shouna.AppStartTest;
import com.vallenix.android.business.upgrade.UpgradeManager;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.setting.download.DownloadListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStubServer;

/**
 * The about screen, offering the newer version that the app's start found on the server in the
 * upgrade dialog, and the download list, each opened by its route.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingRoutesTest {

    @Before
    public void setUp() {
        TestAppConfig.install();
        ApiStubServer.start();
    }


    @Test
    public void aboutShowsTheAppAndItsVersion() {
        // route gives the intent that opening the path would start, so its component shows which
        // table won.
        Intent next = route("/about");
        // The app's own table (priority 1) takes /about before the setting module's.
        assertEquals(com.vallenix.android.snsetting.abort.AboutActivity.class.getName(), next.getComponent().getClassName());
        com.vallenix.android.snsetting.abort.AboutActivity about = Robolectric.buildActivity(com.vallenix.android.snsetting.abort.AboutActivity.class, next).setup().get();
        // The version label is read through the screen's binding.
        assertEquals("v1.0.4", about.binding.version.getText().toString());
    }

    @Test
    public void aboutOffersTheNewerVersionThatTheStartFoundOnTheServer() {
        // The launcher start runs the upgrade check against the stub; the about screen is built
        // only after the manager reports a newer version, so it reads that state.
        AppStartTest.startFromLauncher();
        waitFor(() -> UpgradeManager.getInstance().hasNewVersion());
        com.vallenix.android.snsetting.abort.AboutActivity about = Robolectric.buildActivity(
                com.vallenix.android.snsetting.abort.AboutActivity.class, route("/about")).setup().get();
        // versionCheck shows 发现新版本 ("new version found") once an upgrade is known.
        assertTrue(hasText(about.binding.versionCheck, "发现新版本"));

        assertTrue(tap(about.binding.versionCheck));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog carries the server's version and its release note.
        assertTrue(hasText(dialog.getWindow().getDecorView(), "v1.1.0"));
        assertTrue(hasText(dialog.getWindow().getDecorView(), "收纳清单支持分享"));
        assertTrue(tap(dialog.findViewById(R.id.upgrade_btn)));
        // The upgrade button's intent is read from the about activity's started intents.
        Intent download = started(about);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The intent's data is the apk link the stub served.
        assertEquals("https://app-main.example/download/shouna-1.1.0.apk", download.getDataString());
        assertTrue(tap(dialog.findViewById(R.id.close)));
        // Closing the dialog dismisses it without finishing the about screen.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void downloadListShowsItsRows() {
        Intent next = route("/my/downloadList");
        assertEquals(DownloadListActivity.class.getName(), next.getComponent().getClassName());
        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class, next).setup().get();
        // isShown is true only when the view and all its ancestors are visible and attached, so
        // both rows are actually on screen.
        assertTrue(list.findViewById(R.id.download_lecture).isShown());
        assertTrue(list.findViewById(R.id.download_material).isShown());
    }
}
