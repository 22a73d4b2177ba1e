/*
 * Checks where the router sends three start-related URLs. TestViews.route opens each URL from a
 * plain screen and returns the intent that screen started. The login path must reach
 * NormalSelectLoginActivity. The two launcher paths must reach their launcher screens, which are
 * then built with that same intent to check that a query value was read. After the main looper
 * runs, each launcher must be finishing. The subscribe launcher must also send exactly one local
 * broadcast whose result is false.
 */
package com.dalrovel.android.shouna;

import static com.dalrovel.android.shouna.TestViews.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallenix.android.snaccount.NormalSelectLoginActivity;
import com.vallenix.android.sundries.miniapp.WechatMiniAppLauncher;
import com.vallenix.android.sundries.miniapp.WechatSubscribeMsgLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;


/** The start part's routes: the app's login page and the two WeChat launchers. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutesTest {


    @Test
    public void theAppsLoginPageOverridesTheModulesRoute() {
        // route fails the test if the router refuses the URL; next is whatever screen the router
        // then started.
        Intent next = route("/login/select");
        assertEquals(NormalSelectLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void miniAppLauncherClosesWhenWechatIsMissing() {
        Intent next = route("/wechat/miniapp?originId=gh_1&href=pages%2Findex");
        assertEquals(WechatMiniAppLauncher.class.getName(), next.getComponent().getClassName());
        // Building the launcher with the routed intent, not a fresh one, checks that the query
        // reaches the screen: originId=gh_1 must come out as the field value "gh_1".
        Activity launcher = Robolectric.buildActivity(WechatMiniAppLauncher.class, next).setup().get();
        assertEquals("gh_1", ((WechatMiniAppLauncher) launcher).originId);
        // Idling runs what the launcher posted to the main looper during setup; finishing is only
        // checked afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void subscribeLauncherReportsFailureWhenWechatIsMissing() {
        // The extra's default of true means a broadcast without the extra would count as success,
        // so only an explicit false passes the final checks.
        List<Boolean> results = new ArrayList<>();
        Context app = RuntimeEnvironment.getApplication();
        // The receiver is registered before the launcher is built so that no result sent during
        // its setup is missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent.getBooleanExtra("subscribe_result", true));
            }
        }, new IntentFilter("wx_subscribe_msg_result"));
        Intent next = route("/wechat/subscribe?templateID=t1&scene=3&source=home");
        assertEquals(WechatSubscribeMsgLauncher.class.getName(), next.getComponent().getClassName());
        Activity launcher = Robolectric.buildActivity(WechatSubscribeMsgLauncher.class, next).setup().get();
        // scene arrives as the text "3" in the query and must be held as the int 3.
        assertEquals(3, ((WechatSubscribeMsgLauncher) launcher).scene);
        // LocalBroadcastManager hands broadcasts over through the main looper, so results stays
        // empty until it idles.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one result: none, or a second broadcast, fails.
        assertEquals(1, results.size());
        assertFalse(results.get(0));
        assertTrue(launcher.isFinishing());
    }
}
