/*
 * Adds RateGuideFragment to a set-up FbActivity with TestAppConfig installed and checks that the
 * rate button is removed while the share button stays. A tap on share opens a dialog panel and
 * sets a shared flag in the rate_app preferences.
 */
package com.vallenix.android.module.rateapp;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.rateapp.view.RateGuideFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rate prompt: no market here, so it only offers sharing; sharing opens the share panel and is remembered. */
@RunWith(RobolectricTestRunner.class)
public class RateGuideTest {

    @Test
    public void offersSharingWithoutAMarketAndRemembersTheShare() {
        TestAppConfig.install();
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be looked up once the
        // looper has idled.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new RateGuideFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("喜欢示例应用吗？", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // GONE, not INVISIBLE: the rate button takes no space, and sharing is the only offer left.
        assertEquals(View.GONE, activity.findViewById(R.id.rate).getVisibility());

        // tap returns whether the tap was delivered, so a hidden or missing share button fails
        // here.
        assertTrue(tap(activity.findViewById(R.id.share)));
        shadowOf(Looper.getMainLooper()).idle();
        // The newest dialog's content frame holds the panel as its first child, and the panel here
        // has five children.
        ViewGroup panel = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(5, panel.getChildCount());
        // The flag defaults to false when absent, so true shows the share tap wrote it.
        assertTrue(activity.getSharedPreferences("rate_app", Context.MODE_PRIVATE).getBoolean("shared", false));
    }
}
