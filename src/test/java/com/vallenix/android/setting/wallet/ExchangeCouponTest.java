/*
 * Drives the coupon exchange screen in Robolectric. It opens the offers list by its route,
 * exchanges the first offer, then follows the page link to the history screen, which is built from
 * the intent the offers screen started. setUp installs TestAppConfig and starts ApiStubServer
 * before each test, so both screens are built with the config in place and the server running.
 */
package com.vallenix.android.setting.wallet;

import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.open;
import static com.dalrovel.android.shouna.TestViews.toastText;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.setting.R;
import com.vallenix.android.setting.wallet.coupon.ExchangeCouponActivity;
import com.vallenix.android.setting.wallet.coupon.ExchangeHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.ApiStubServer;

/** The wallet's coupon exchange: the offers from the server, exchanging one, and the history it joins. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCouponTest {

    @Before
    public void setUp() {
        // Runs before each test, so every activity built below finds TestAppConfig installed and
        // ApiStubServer started.
        TestAppConfig.install();
        ApiStubServer.start();
    }

    @Test
    public void anExchangedCouponJoinsTheHistoryAsUsable() {
        ExchangeCouponActivity offers = open(ExchangeCouponActivity.class, "/coupon/exchange");
        // Rows are read only after the adapter holds both offers. A list read earlier could still
        // be empty.
        waitFor(() -> offers.adapter.getItemCount() == 2);
        // layout is called so the RecyclerView has child views. Without a layout pass, getChildAt
        // returns null, and the first offer row used below would not exist.
        RecyclerView list = layout((RecyclerView) offers.findViewById(R.id.coupon_list), 2000);
        assertTrue(hasText(list, "满200减20元"));
        assertTrue(hasText(list, "500积分兑换"));
        // Tapping the action button of row 0 exchanges that offer, and the toast checked next
        // reports the outcome.
        assertTrue(tap(list.getChildAt(0).findViewById(R.id.coupon_action)));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("兑换成功", toastText());

        // Robolectric does not launch the activity the page link starts. getNextStartedActivity
        // hands back that intent, and the history screen is built from it by hand.
        assertTrue(tap(offers.findViewById(R.id.coupon_page_link)));
        Intent next = shadowOf(offers).getNextStartedActivity();
        ExchangeHistoryActivity history = Robolectric.buildActivity(ExchangeHistoryActivity.class, next).setup().get();
        waitFor(() -> history.adapter.getItemCount() == 2);
        RecyclerView got = layout((RecyclerView) history.findViewById(R.id.coupon_list), 2000);
        // Row 0 is a coupon already used, so its button is disabled. Row 1 is the coupon just
        // exchanged; it can be used and shows an expiry prefix.
        View used = got.getChildAt(0).findViewById(R.id.coupon_action);
        View usable = got.getChildAt(1).findViewById(R.id.coupon_action);
        assertTrue(hasText(used, "已使用"));
        assertFalse(used.isEnabled());
        assertTrue(hasText(got.getChildAt(1), "满200减20元"));
        assertTrue(hasText(usable, "去使用"));
        assertTrue(hasText(got.getChildAt(1), "有效期至 "));
    }
}
