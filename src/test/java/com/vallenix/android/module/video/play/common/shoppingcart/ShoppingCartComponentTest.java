/*
 * Shows the live room's shopping cart for an episode with sale position 7 and checks the rows it
 * lists. The cart is shown inside a plain FrameLayout. The test waits until the second product's
 * name appears and then matches each row's texts, in order, against the flattened text of the
 * container. Last, it checks that hide() sets that same container to GONE.
 */
package com.vallenix.android.module.video.play.common.shoppingcart;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.ApiStubServer;
import unnamed.JsonUtils;
import unnamed.StatInfo;

/** The live room's shopping cart lists the goods of the episode's sale position with their sale state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ShoppingCartComponentTest {

    /**
     * Joins every text under the view with "|" and adds a trailing "|". A row can then be found as
     * one contiguous substring: for example, texts [a, b] give "a|b|".
     */
    private static String shown(View view) {
        return String.join("|", texts(view)) + "|";
    }

    @Test
    public void listsTheGoodsOnSaleAndMarksTheStoppedOne() {
        ApiStubServer.start();
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        Episode episode = JsonUtils.fromJson("{\"id\":3001,\"showSalePosition\":true,\"salePositionId\":7}", Episode.class);
        // A fixed source 3 and source id 12 for the statistics the cart is given.
        StatInfo statInfo = new StatInfo() {
            @Override
            public int getSource() {
                return 3;
            }

            @Override
            public int getSourceId() {
                return 12;
            }
        };
        ShoppingCartComponent cart = new ShoppingCartComponent(activity, statInfo, "gwy", episode, null);
        cart.show(false, container);
        // Waits for the last expected product name, so both rows are laid out before the text is
        // read.
        idleUntil(() -> shown(container).contains("资料分析精讲"));
        String text = shown(container);
        assertTrue(cart.isShown());
        // The joined text is the failure message, so a mismatch prints what was actually shown.
        assertTrue(text, text.contains("言语理解冲刺班|限时优惠|¥99|已报名20人/限100人|抢购"));
        // The stopped product's sale-state label comes first in its row, ahead of its position 2
        // and its name.
        assertTrue(text, text.contains("已停售|2|资料分析精讲|¥199|已报名5人|详情"));
        cart.hide();
        // hide() acts on the container passed to show(), not only on the cart's own views.
        assertEquals(View.GONE, container.getVisibility());
    }
}
