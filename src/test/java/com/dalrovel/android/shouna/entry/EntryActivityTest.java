/*
 * Checks that EntryActivity, started with a URL as its intent data, goes on to the welcome screen
 * in every case. This holds when the URL routes there, when there is no URL, and when the URL is
 * not accepted. It also checks that the outcome is logged under the StatLogger tag. The open
 * helper builds the activity and returns the next activity it started. The logged helper scans
 * only logs written since that open.
 */
package com.dalrovel.android.shouna.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;


import com.dalrovel.android.shouna.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** EntryActivity opens a supported URL through the router and falls back to the welcome page. */
@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

    private static Intent open(String url) {
        // Clearing first lets logged see only this open's lines, which matters in the loop where
        // two URLs open in one test.
        ShadowLog.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryActivity.class);
        // A null url leaves the intent with no data at all, the empty case.
        if (url != null) {
            intent.setData(Uri.parse(url));
        }
        EntryActivity activity = Robolectric.buildActivity(EntryActivity.class, intent).setup().get();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static boolean logged(String message) {
        // Any message under the tag that contains the text counts.
        return ShadowLog.getLogsForTag("StatLogger").stream().anyMatch(item -> item.msg.contains(message));
    }

    @Test
    public void opensASupportedUrlThroughTheRouter() {
        Intent next = open("shouna://app/welcome");
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(logged("open successfully"));
    }

    @Test
    public void fallsBackToTheWelcomePageForAnEmptyOrUnsupportedUrl() {
        for (String url : new String[] {null, "shouna://app/login/password"}) {
            Intent next = open(url);
            assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
            // The url is the failure message, so a failure names which case broke (null prints as
            // "null").
            assertTrue(url, logged("open failed"));
        }
    }
}
