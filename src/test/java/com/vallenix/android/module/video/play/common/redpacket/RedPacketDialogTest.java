/*
 * Opens a room red packet through RedPacketDialog and checks the coupon it shows. The test builds
 * an FbActivity and a RedPacketPresenter for episode 3001, gives the presenter a packet with id 66
 * by hand, and taps the dialog's open button. It then polls until the dialog's state leaves 1 and
 * checks three things: the state is 2, the presenter is marked opened, and the coupon row shows
 * ¥20.
 */
package com.vallenix.android.module.video.play.common.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.widget.TextView;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.ApiStubServer;
import unnamed.JsonUtils;

/** A room red packet: opening it grabs it on the stand-in server and shows the coupon it held. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketDialogTest {

    @Test
    public void anOpenedPacketShowsTheServersCoupon() {
        // The API server and the app config are set up before the activity is built, so whatever
        // the activity and dialog load finds them in place.
        ApiStubServer.start();
        TestAppConfig.install();
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        RedPacketPresenter presenter = new RedPacketPresenter(11,
                JsonUtils.fromJson("{\"id\":3001,\"bizId\":9,\"bizType\":1}", Episode.class));
        // The packet is set on the presenter directly, so the dialog has packet 66 to open without
        // loading one first.
        presenter.redPacket = new RedPacketPresenter.RedPacket();
        presenter.redPacket.id = 66;
        RedPacketDialog dialog = new RedPacketDialog(activity, activity.getDialogManager(), presenter, () -> { },
                () -> new Point(0, 0));
        dialog.show();

        assertTrue(TestViews.tap(dialog.binding.openButton));
        // Polls at most 250 times with a 20 ms sleep each, about 5 seconds, while state stays 1.
        // Each pass runs the main looper's pending work so results posted back to it are handled.
        // If time runs out, state is still 1 and the assertion below fails.
        for (int i = 0; i < 250 && dialog.state == 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(2, dialog.state);
        assertTrue(presenter.opened);
        // Moves the main looper's clock on by one second so delayed posts run before the coupon
        // view is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView price = dialog.binding.couponContainer.findViewById(R.id.coupon_item_price);
        assertEquals("¥20", price.getText().toString());
    }
}
