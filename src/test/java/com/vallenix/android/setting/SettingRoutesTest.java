package com.vallenix.android.setting;

import static com.dalrovel.android.shouna.TestViews.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.setting.download.DownloadListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/** The about screen and the download list, each opened by its route. */
@RunWith(RobolectricTestRunner.class)
public class SettingRoutesTest {

    @Before
    public void setUp() {
        TestAppConfig.install();
        ApiStubServer.start();
    }


    @Test
    public void aboutShowsTheAppAndItsVersion() {
        Intent next = route("/about");
        // The app's own table (priority 1) takes /about before the setting module's.
        assertEquals(com.vallenix.android.snsetting.abort.AboutActivity.class.getName(), next.getComponent().getClassName());
        com.vallenix.android.snsetting.abort.AboutActivity about = Robolectric.buildActivity(com.vallenix.android.snsetting.abort.AboutActivity.class, next).setup().get();
        assertEquals("v1.0.4", about.binding.version.getText().toString());
    }

    @Test
    public void downloadListShowsItsRows() {
        Intent next = route("/my/downloadList");
        assertEquals(DownloadListActivity.class.getName(), next.getComponent().getClassName());
        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class, next).setup().get();
        assertTrue(list.findViewById(R.id.download_lecture).isShown());
        assertTrue(list.findViewById(R.id.download_material).isShown());
    }
}
