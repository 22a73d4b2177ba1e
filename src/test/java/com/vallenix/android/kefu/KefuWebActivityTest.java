/*
 * Checks that routing to /kefu/web?groupId=7 starts KefuWebActivity and what its WebView then
 * loads. With a saved user, the page query carries the plugin id, the group, a transfer flag, the
 * saved phone as c_name, a placeholder goods field and a SHA-1 signature. Without a user the
 * activity finishes at once. Each test builds a plain Activity, opens the route through Router,
 * takes the Intent it started from the Robolectric shadow and launches KefuWebActivity with that
 * Intent.
 */
package com.vallenix.android.kefu;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.kefu.udesk.home.KefuWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import stubs.ApiStubServer;
import unnamed.AccountManager;
import unnamed.RouteRequest;
import unnamed.Router;

/** /kefu/web opens the service's web page with the visitor and the goods in its query, signed. */
@RunWith(RobolectricTestRunner.class)
public class KefuWebActivityTest {

    @Before
    public void setUp() {
        // Started before every test so the activity's network calls reach ApiStubServer.
        ApiStubServer.start();
    }

    private static KefuWebActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The groupId given in the route comes back as the page's group_id, which the first test
        // expects to be "7".
        assertTrue(Router.getInstance().open(from, new RouteRequest.Builder().url("/kefu/web?groupId=7").build()));
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(KefuWebActivity.class, intent).setup().get();
    }

    @Test
    public void opensTheSignedServicePage() throws Exception {
        User user = new User();
        user.setId(42);
        // The phone given here is what the page must carry as c_name.
        AccountManager.getInstance().saveUser("13800000042", user);
        try {
            KefuWebActivity activity = open();
            WebView web = activity.findViewById(R.id.kefu_web_view);
            // The page loads only after queued work runs, so the test idles until the shadow
            // WebView has recorded a URL.
            idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
            Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
            assertTrue(page.getPath().endsWith("/kefu/web"));
            assertEquals("1", page.getQueryParameter("web_plugin_id"));
            assertEquals("7", page.getQueryParameter("group_id"));
            assertEquals("true", page.getQueryParameter("transfer"));
            assertEquals("13800000042", page.getQueryParameter("c_name"));
            assertEquals("暂无", page.getQueryParameter("c_cf_商品名"));
            // The signature is rebuilt from the nonce, timestamp and web_token read back from the
            // page, joined as name=value pairs with & and ending in the fixed key; the page's
            // value is lowercased because sha1 below always yields lowercase hex.
            String signed = "nonce=" + page.getQueryParameter("nonce") + "&timestamp=" + page.getQueryParameter("timestamp")
                    + "&web_token=" + page.getQueryParameter("web_token") + "&kefu-user-key";
            assertEquals(sha1(signed), page.getQueryParameter("signature").toLowerCase());
        } finally {
            // Logging out in finally keeps the saved user from reaching later tests even when an
            // assertion fails.
            AccountManager.getInstance().logout();
        }
    }

    @Test
    public void aLoggedOutVisitorIsTurnedAway() {
        AccountManager.getInstance().logout();
        // The check runs right after setup, so the refusal must happen while the activity starts.
        assertTrue(open().isFinishing());
    }

    private static String sha1(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, ...) reads the digest as unsigned, and %040x pads to 40 hex digits because
        // leading zero bytes would otherwise shorten the string.
        return String.format("%040x", new BigInteger(1, digest));
    }
}
