/*
 * Calls RadioUtil.toPlay for one radio video and lets the stub server's episode detail decide the
 * outcome: here, only a toast saying the live episode has not started, and no new activity.
 */
package com.vallenix.android.module.vip;

import static com.dalrovel.android.shouna.TestViews.toastText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.vip.radio.RadioUtil;
import com.vallenix.android.module.vip.radio.bean.RadioVideoItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/** Playing a member radio video: the server's episode detail decides where it goes. */
@RunWith(RobolectricTestRunner.class)
public class RadioUtilTest {

    @Test
    public void aLiveEpisodeThatHasNotStartedOnlySaysSo() {
        ApiStubServer.start();
        TestAppConfig.install();
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        // The bean is built with 7 and the title "申论直播"; the same activity fills both of toPlay's
        // activity arguments.
        RadioUtil.toPlay(new RadioVideoItemBean(7, 0, 0, 0, "", "", "申论直播"), activity, activity);
        // The detail arrives asynchronously, so the main looper is idled before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("尚未开播", toastText());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
