package com.vallenix.android.moment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.vallenix.android.common.activity.FbActivity;

import org.robolectric.Robolectric;

import unnamed.Router2;

/** Opens a screen as the app does: its route through Router2 from a running page, then the screen started. */
public final class Routes {

    public static <T extends Activity> T open(Class<T> type, String url) {
        FbActivity from = Robolectric.buildActivity(FbActivity.class).setup().get();
        assertTrue(url, Router2.getInstance().open(from, url));
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
