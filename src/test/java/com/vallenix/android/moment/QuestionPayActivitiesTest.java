/*
 * Builds FocusPayActivity and QuestionPayActivity with Robolectric from explicit intents carrying
 * a bizContext or replierId extra, with ApiStubServer answering their requests. The pay panel is
 * read through two helpers that take child 0 of the content stub as the product rows and child 1
 * as the pay button. Each test waits until the button is enabled before checking price text, row
 * counts, or the order body posted.
 */
package com.vallenix.android.moment;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.business.pay.R;
import com.vallenix.android.moment.question.pay.focus.FocusPayActivity;
import com.vallenix.android.moment.question.pay.question.QuestionPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.ApiStubServer;

/**
 * The paid-question panels: the products of the stand-in server with the recommended one chosen,
 * the products of the replier asked, and an order that the payment stand-in leaves unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionPayActivitiesTest {

    @Test
    public void focusPayShowsTheProductsWithTheRecommendedOneChosen() {
        ApiStubServer.start();
        // setup() runs the activity through create, start and resume, so the product request is
        // already under way when the panel is read.
        FocusPayActivity activity = Robolectric.buildActivity(FocusPayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FocusPayActivity.class).putExtra("bizContext", "q42")).setup().get();
        TextView pay = payButton(activity.findViewById(R.id.pay_content_stub));
        // The test treats the pay button becoming enabled as the sign that the products have
        // loaded.
        idleUntil(pay::isEnabled);
        assertEquals("¥68.00 立即支付", pay.getText().toString());
        assertEquals(2, rows(activity.findViewById(R.id.pay_content_stub)).getChildCount());
        // The "q42" extra is expected on the products themselves; product index 1 is the one
        // checked.
        assertEquals("q42", activity.viewModel.getProducts().getValue().get(1).getBizContext());
    }

    @Test
    public void questionPayLoadsTheProductsOfTheReplierAsked() {
        ApiStubServer.start();
        QuestionPayActivity asked = open(501L);
        assertEquals("支付提问费用", ((TextView) asked.findViewById(R.id.title_view)).getText().toString());
        TextView pay = payButton(asked.findViewById(R.id.pay_content_stub));
        idleUntil(pay::isEnabled);
        assertEquals("¥20.00 立即支付", pay.getText().toString());

        // Replier 999 gets no products. A single text row shows the empty message, and the button
        // stays disabled.
        QuestionPayActivity nobody = open(999L);
        LinearLayout rows = rows(nobody.findViewById(R.id.pay_content_stub));
        // Here the wait is on the row count, because the pay button never becomes enabled for this
        // replier.
        idleUntil(() -> rows.getChildCount() > 0);
        assertEquals("暂无可购买的商品", ((TextView) rows.getChildAt(0)).getText().toString());
        assertFalse(payButton(nobody.findViewById(R.id.pay_content_stub)).isEnabled());
    }

    @Test
    public void payingCreatesTheOrderAndTheCancelledPaymentKeepsThePanelOpen() {
        ApiStubServer.start();
        QuestionPayActivity activity = open(501L);
        TextView pay = payButton(activity.findViewById(R.id.pay_content_stub));
        idleUntil(pay::isEnabled);
        // Tapping pay posts an order; the payment step then reports cancellation as a toast, which
        // the test waits for.
        assertTrue(tap(pay));
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        List<String> orders = ApiStubServer.get().posted.get("POST /android/orders");
        // The last recorded order body is checked, since earlier taps in the same run may have
        // posted orders too.
        assertTrue(orders.get(orders.size() - 1).contains("\"productId\":9201"));
        assertFalse(activity.isFinishing());
    }

    private static QuestionPayActivity open(long replierId) {
        return Robolectric.buildActivity(QuestionPayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionPayActivity.class).putExtra("replierId", replierId)).setup().get();
    }

    /**
     * Casts child 0 to LinearLayout. Any other first child in the pay layout makes this throw
     * ClassCastException.
     */
    private static LinearLayout rows(ViewGroup content) {
        return (LinearLayout) content.getChildAt(0);
    }

    private static TextView payButton(ViewGroup content) {
        return (TextView) content.getChildAt(1);
    }
}
