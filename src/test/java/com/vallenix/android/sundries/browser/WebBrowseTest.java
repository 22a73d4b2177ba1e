/*
 * Opens the about page by its route, taps the user agreement entry and builds the in-app browser
 * from the Intent that tap started. It then checks the browser's title and loaded URL. Next it
 * calls the share JavaScript interface registered on its WebView under ShareWebInterface.NAME, as
 * a page script would. ApiStubServer is started before the page opens, and the main looper is
 * drained after the share call so the work it posted has run before the fragment stack is checked.
 */
package com.vallenix.android.sundries.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.module.share.webinterface.ShareWebInterface;
import com.vallenix.android.snsetting.abort.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;
import unnamed.WebUrls;

/** The in-app browser (/browser), opened by the about page's user agreement. */
@RunWith(RobolectricTestRunner.class)
public class WebBrowseTest {

    @Test
    public void loadsTheAgreementWithTheShareHandlerThatTheStartRegisters() {
        ApiStubServer.start();
        AboutActivity about = TestViews.open(AboutActivity.class, "/about");
        assertTrue(TestViews.tap(about.binding.userAgreement));
        // getNextStartedActivity takes the Intent the tap started, so the browser is built with
        // the extras the about page gave it.
        WebBrowseActivity browser = Robolectric.buildActivity(WebBrowseActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();

        assertEquals("用户协议", browser.binding.titleBar.titleView.getText().toString());
        // Only the prefix is fixed: the loaded URL may carry more after the agreement URL.
        assertTrue(shadowOf(browser.binding.webView).getLastLoadedUrl().startsWith(WebUrls.getUserAgreementUrl()));
        // The page's share call opens the share panel.
        ((ShareWebInterface) shadowOf(browser.binding.webView).getJavascriptInterface(ShareWebInterface.NAME))
                .share("{\"text\":\"一起来刷题\"}");
        // idle runs the tasks queued on the main looper, so the share panel the call posted is on
        // the fragment stack before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(browser.getFragmentStack().contains(ShareWebInterface.WebShareFragment.class));
    }
}
