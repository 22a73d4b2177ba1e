/*
 * Exercises buying a membership against the server that ApiStubServer runs, with a signed-in user
 * saved before each test. PayActivity is built either from a routed Intent or from an Intent with
 * the memberType extra. The tests poll with idleUntil until the loaded config, lists or toast
 * appear, then check the product and benefit rows, the pay channels and the result of tapping
 * 立即支付. The last test reaches the pay dialog from the first page of MemberRightsActivity instead.
 * Both pay attempts end with the 支付未完成 toast, and the screen or dialog stays open.
 */
package com.vallenix.android.module.vip;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.route;
import static com.dalrovel.android.shouna.TestViews.row;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.business.pay.PayApis;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.vip.pay.huabei.PayActivity;
import com.vallenix.android.module.vip.rights.MemberRightsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.ApiStubServer;
import unnamed.AccountManager;

/**
 * Buying a membership: the member pay screen (/member/pay) and the pay dialog of the member
 * center's products, both against the stand-in server; payment stays unpaid (billing stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class MemberPayTest {

    @Before
    public void start() {
        ApiStubServer.start();
        TestAppConfig.install();
        // The user has an id and a phone number, and is saved under that phone number.
        User user = new User();
        user.setId(1001);
        user.setPhone("13800000000");
        AccountManager.getInstance().saveUser("13800000000", user);
    }

    /**
     * Collects, depth first, every TextView under the given view whose text equals the given text
     * exactly. A view that is neither a matching TextView nor a ViewGroup adds nothing, so an
     * empty list means no such label is present.
     */
    private static List<View> find(View view, String text) {
        List<View> out = new ArrayList<>();
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) view).getChildAt(i), text));
            }
        }
        return out;
    }

    @Test
    public void payScreenShowsTheSaleCenterAndFoldsTheBenefits() {
        // route turns the path and query into an Intent, whose component must be PayActivity
        // before the activity is built from it.
        Intent intent = route("/member/pay?memberType=1");
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        RecyclerView benefits = activity.findViewById(R.id.benefits_recycler_view);
        // Polls in 20 ms steps until the benefits adapter is set, the sign that the config has
        // loaded.
        idleUntil(Duration.ofMillis(20), () -> benefits.getAdapter() != null);
        assertEquals("行测会员", activity.titleBar.titleView.getText().toString());
        // Two groups: each title row, then its products (1 and 2), then the sale description row.
        assertEquals(6, ((RecyclerView) activity.productStub.getChildAt(0)).getAdapter().getItemCount());
        assertEquals("行测会员专享特权", activity.benefitsName.getText().toString());
        // Five benefits in rows of four: the first row, then all of them on "more".
        assertEquals(4, benefits.getAdapter().getItemCount());
        assertTrue(tap(activity.showMoreRights));
        // After the tap the fifth benefit joins the first four, and the more button hides so it
        // cannot be pressed again.
        assertEquals(5, benefits.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.showMoreRights.getVisibility());
    }

    @Test
    public void payScreenShowsTheTypeAskedAndRefusesAnUnknownOne() {
        PayActivity shenlun = Robolectric.buildActivity(PayActivity.class, route("/member/pay?memberType=2")).setup().get();
        idleUntil(Duration.ofMillis(20), () -> "申论会员".equals(shenlun.titleBar.titleView.getText().toString()));
        assertEquals("申论会员", shenlun.titleBar.titleView.getText().toString());

        PayActivity unknown = Robolectric.buildActivity(PayActivity.class, route("/member/pay?memberType=99")).setup().get();
        // An unknown memberType waits only for some toast to appear, then checks its text and that
        // memberConfig stayed null.
        idleUntil(Duration.ofMillis(20), () -> ShadowToast.getLatestToast() != null);
        assertEquals("加载失败", toastText());
        assertEquals(null, unknown.memberConfig);
    }

    @Test
    public void payingLeavesTheOrderUnpaidAndTheScreenOpen() {
        // Here memberType is put as an int extra without going through route, and the screen still
        // loads type 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("memberType", 1);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // Waits for both the config and at least one channel row, because the default selection is
        // read from the first row.
        idleUntil(Duration.ofMillis(20), () -> activity.memberConfig != null && activity.payChannelView.getChildCount() > 0);
        assertTrue(((RadioButton) activity.payChannelView.getChildAt(0)).isChecked());
        assertTrue(tap(activity.payBar, "立即支付"));
        idleUntil(Duration.ofMillis(20), () -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // isFinishing is false, so the unpaid result leaves the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theChannelPickedStaysCheckedWhenAnotherProductIsPicked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("memberType", 1);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        idleUntil(Duration.ofMillis(20), () -> activity.memberConfig != null && activity.payChannelView.getChildCount() > 1);
        // The second channel is picked before the product changes, so the product pick is the step
        // that could reset it.
        assertTrue(tap(activity.payChannelView.getChildAt(1)));
        // Rows: a group's title, its product, the next group's title, its two products.
        assertTrue(tap(row((RecyclerView) activity.productStub.getChildAt(0), 4)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) activity.payChannelView.getChildAt(1)).isChecked());
        // The checked radio button and getPayChannel agree, and the second channel is WEIXIN.
        assertEquals(PayApis.TradeChannel.WEIXIN, activity.payChannelView.getPayChannel());
    }

    @Test
    public void theMemberCardsBuyOpensThePayDialogWhosePaymentStaysUnpaid() {
        MemberRightsActivity activity = Robolectric.buildActivity(MemberRightsActivity.class, route("/member/center?memberType=1")).setup().get();
        // The pager also builds the next group's page, whose card may load first: read the card of the page shown.
        idleUntil(Duration.ofMillis(20), () -> MemberRightsTest.page(activity, 0).findViewById(R.id.renewal) != null);
        View root = MemberRightsTest.page(activity, 0);
        // The user has never been a member of the type, so the card offers to start one.
        assertEquals("立即开通", ((TextView) root.findViewById(R.id.buy)).getText().toString());
        // The tap goes to the renewal view; the idle after it lets the pay dialog show.
        assertTrue(tap(root.findViewById(R.id.renewal)));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View dialogRoot = dialog.getWindow().getDecorView();
        // The dialog's content is matched by exact labels: a 支付宝 channel and the no-coupon line.
        assertFalse(find(dialogRoot, "支付宝").isEmpty());
        assertFalse(find(dialogRoot, "暂无可用优惠券").isEmpty());
        assertTrue(tap(dialogRoot, "立即支付"));
        idleUntil(Duration.ofMillis(20), () -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // The dialog is still showing after the unpaid result, just as the pay screen stays open.
        assertTrue(dialog.isShowing());
    }
}
