/*
 * Checks that two routes resolve to the wallet and points pages and that those pages render as
 * expected. Each test turns a route into an Intent with the shared route helper and checks its
 * target class. It then builds the activity from that same Intent, so any extras the route adds
 * reach the page. The points test also taps the title bar's menu and reads the Intent the activity
 * started, which Robolectric records instead of launching.
 */
package com.vallenix.android.snsetting;

import static com.dalrovel.android.shouna.TestViews.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.snsetting.fbcoin.MyPointsActivity;
import com.vallenix.android.snsetting.wallet.WalletActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The wallet and points pages, each opened by its route (this module's table wins over setting's). */
@RunWith(RobolectricTestRunner.class)
public class SnsettingRoutesTest {

    @Before
    public void setUp() {
        // Runs before each test, ahead of any route lookup or activity build, so both tests start
        // from the same installed configuration.
        TestAppConfig.install();
    }


    @Test
    public void walletShowsTheScholarshipDetailWithItsIcon() {
        Intent next = route("/wallet/home");
        assertEquals(WalletActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views exist and are
        // laid out before they are read.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, next).setup().get();
        assertEquals("我的钱包", wallet.titleBar.titleView.getText().toString());
        assertTrue(wallet.scholarshipDetail.isShown());
        // getCompoundDrawables returns left, top, right and bottom in that order, so index 2 is
        // the drawable at the end of the scholarship detail text.
        assertNotNull(wallet.scholarshipDetail.getCompoundDrawables()[2]);
    }

    @Test
    public void pointsQuestionMarkOpensThePointsRules() {
        Intent next = route("/my/points");
        assertEquals(MyPointsActivity.class.getName(), next.getComponent().getClassName());
        MyPointsActivity points = Robolectric.buildActivity(MyPointsActivity.class, next).setup().get();
        assertEquals("我的积分", points.titleBar.titleView.getText().toString());
        // The assertion requires the tap to be handled; the Intent it started is read from the
        // activity's shadow on the next line.
        assertTrue(TestViews.tap(points.titleBar.menuView));
        Intent browser = shadowOf(points).getNextStartedActivity();
        // The browser is checked by its class name as a string, and the points rules page by the
        // url extra on the next line.
        assertEquals("com.vallenix.android.sundries.browser.WebBrowseActivity", browser.getComponent().getClassName());
        assertEquals("http://docs.example/points/qa.html", browser.getStringExtra("url"));
    }
}
