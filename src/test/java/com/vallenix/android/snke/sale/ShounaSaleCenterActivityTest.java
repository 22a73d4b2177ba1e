/*
 * Tests the lecture sale page, opened through its route for lectures 21, 22 and 23 after
 * TestAppConfig and ApiStubServer are set up. The open helper returns only once the view model's
 * sale LiveData has a value, so tests read the list, the price and the modules after load. Each
 * buy is followed to one of three outcomes: the pay page, a free-take POST recorded in
 * server.posted, or the assistant offer dialog. Tests that change a held reply restore it in
 * finally. One test delivers a pay result before the sale has loaded.
 */
package com.vallenix.android.snke.sale;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.texts;
import static com.dalrovel.android.shouna.TestViews.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.salecenter.data.ProductDescription;
import com.vallenix.android.module.account.TestAppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.ApiStubServer;

/** A lecture's sale page: its sale guide and price, and buying it. */
@RunWith(RobolectricTestRunner.class)
public class ShounaSaleCenterActivityTest {

    @Before
    public void setUp() {
        TestAppConfig.install();
        ApiStubServer.start();
    }

    private static ShounaSaleCenterActivity open(long lectureId) {
        Intent intent = com.dalrovel.android.shouna.TestViews.route("/shjn/lecture/detail/" + lectureId);
        assertEquals(ShounaSaleCenterActivity.class.getName(), intent.getComponent().getClassName());
        ShounaSaleCenterActivity page = Robolectric.buildActivity(ShounaSaleCenterActivity.class, intent).setup().get();
        // Returns only after getSaleLiveData holds a value. Every caller relies on that before
        // reading texts, the price or the modules.
        idleUntil(() -> page.contentViewModel.getSaleLiveData().getValue() != null);
        return page;
    }

    @Test
    public void showsTheSaleGuideWithThePrice() {
        ShounaSaleCenterActivity page = open(21);
        // The texts are compared as an exact ordered list: the title line with its selection, then
        // the four module titles.
        assertEquals(List.of("家居收纳系统课\n选择：12节直播+回放", "授课老师", "课程详情", "学习计划", "购买须知"),
                texts(layout(page.binding.recyclerView, 4000)));
        // The price shows the yuan sign and two decimal places.
        assertEquals("¥99.00", page.binding.price.getText().toString());
        // a detail module before the plan shows as comments, the plan loses its detail, later ones stay
        List<ProductDescription.SaleElementGroup> modules = page.contentViewModel.getProductDescriptionLiveData().getValue().getModules();
        assertEquals(40, modules.get(1).getType());
        assertFalse(modules.get(2).isHasDetail());
        assertEquals(50, modules.get(3).getType());
    }

    @Test
    public void buyingALectureOpensItsPayPageWhichLeavesItUnpaid() {
        ShounaSaleCenterActivity page = open(21);
        // Tapping buy starts the pay page. Robolectric does not launch it, so it is built from the
        // started intent by hand.
        assertTrue(tap(page.binding.buy));
        Intent pay = started(page);
        assertEquals(com.vallenix.android.snke.pay.PayActivity.class.getName(), pay.getComponent().getClassName());
        com.vallenix.android.snke.pay.PayActivity payPage = Robolectric.buildActivity(com.vallenix.android.snke.pay.PayActivity.class, pay).setup().get();
        // The decor view's texts include lecture 21 followed by the unpaid state, which shows that
        // the id passed through the route reached PayActivity.
        assertTrue(texts(payPage.getWindow().getDecorView()).contains("课程 21：未支付"));
    }

    @Test
    public void aPaymentThatComesBackBeforeTheSaleHasLoadedIsConfirmed() {
        // the page was made anew while its pay page was open, and gets the paid result at once
        Intent intent = com.dalrovel.android.shouna.TestViews.route("/shjn/lecture/detail/21");
        // Only create() runs, not setup(), so the result arrives before the page is started or
        // resumed and before its sale data exists.
        ShounaSaleCenterActivity page = Robolectric.buildActivity(ShounaSaleCenterActivity.class, intent).create().get();
        // The result is delivered with request code 111, RESULT_OK and a null intent, and the
        // success toast must appear even with no sale loaded.
        page.onActivityResult(111, Activity.RESULT_OK, null);
        assertEquals("购买成功", toastText());
        // After the early result, the page is left to load its sale data.
        idleUntil(() -> page.contentViewModel.getSaleLiveData().getValue() != null);
    }

    @Test
    public void theTeacherModuleOpensAllItsTeachers() {
        ShounaSaleCenterActivity page = open(21);
        RecyclerView list = page.binding.recyclerView;
        // The returned texts are discarded. The call is made so the list is laid out and tap can
        // find the module row by its text.
        texts(layout(list, 4000));
        assertTrue(tap(list, "授课老师"));
        // The teacher dialog is the latest dialog shown. Its list_view id comes from the pay
        // module's R, not this module's.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView teachers = dialog.findViewById(com.vallenix.android.business.pay.R.id.list_view);
        // The teacher list fills after the dialog opens, so the wait covers its adapter before it
        // is laid out.
        idleUntil(() -> teachers.getAdapter() != null && teachers.getAdapter().getItemCount() > 0);
        layout(teachers, 2000);
        TextView name = teachers.getChildAt(0).findViewById(com.vallenix.android.business.pay.R.id.teacher_name);
        assertEquals("林老师", name.getText().toString());
    }

    @Test
    public void aModuleWithDetailShowsAllItsElements() {
        ShounaSaleCenterActivity page = open(21);
        RecyclerView list = page.binding.recyclerView;
        texts(layout(list, 4000));
        // The condition waits for both a dialog and its detail_list, since an earlier dialog could
        // still be the latest one.
        assertTrue(tap(list, "购买须知"));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(com.vallenix.android.business.pay.R.id.detail_list) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("购买须知", ((TextView) dialog.findViewById(com.vallenix.android.business.pay.R.id.title)).getText().toString());
        RecyclerView elements = dialog.findViewById(com.vallenix.android.business.pay.R.id.detail_list);
        layout(elements, 2000);
        // Child 0 is the sales-volume element and child 1 a comment element, in the order the
        // module's detail lists them.
        View sales = elements.getChildAt(0);
        assertEquals("1280", ((TextView) sales.findViewById(com.vallenix.android.business.pay.R.id.volume)).getText().toString());
        TextView comment = elements.getChildAt(1).findViewById(com.vallenix.android.business.pay.R.id.content);
        assertEquals("收纳思路很实用", comment.getText().toString());
    }

    @Test
    public void aFreeLectureIsTakenAtOnceUnlessACustomerServiceIsAssigned() {
        ApiStubServer server = ApiStubServer.get();
        ShounaSaleCenterActivity page = open(22);
        assertTrue(tap(page.binding.buy));
        // server.posted maps a method-and-path key to the bodies received, so the size of that
        // list counts how many free takes were posted.
        String taken = "POST /android/shjn/v3/lectures/22/buy_free";
        idleUntil(() -> server.posted.containsKey(taken));
        assertEquals(1, server.posted.get(taken).size());

        // With one assigned customer service held, the second buy must ask for assignment and
        // still not post the take again.
        server.hold("POST /android/v3/customer_services/assigned",
                "{\"code\":1,\"data\":{\"customerServices\":[{\"id\":1}]}}");
        try {
            String asked = "POST /android/v3/customer_services/assigned";
            // before counts the assignment requests already made, so the wait below catches only
            // the request caused by the second tap.
            int before = server.posted.get(asked).size();
            assertTrue(tap(page.binding.buy));
            idleUntil(() -> server.posted.get(asked).size() > before);
            // The condition first turns true on its 26th evaluation (waited reaches 26 > 25).
            // idleUntil therefore keeps going for that many rounds, giving a late take time to
            // show up in the count.
            int[] waited = {0};
            idleUntil(() -> ++waited[0] > 25);
            assertEquals(1, server.posted.get(taken).size());
        } finally {
            // An empty customer-service list is restored, so later buys on this server are taken
            // at once again.
            server.hold("POST /android/v3/customer_services/assigned", "{\"code\":1,\"data\":{\"customerServices\":[]}}");
        }
    }

    @Test
    public void anAssistantOfferHoldsTheBuyUntilItIsRefused() {
        ApiStubServer server = ApiStubServer.get();
        // The held popup has show set to true, so buying lecture 23 brings up the offer instead of
        // taking the lecture.
        server.hold("GET /android/assistant/course_popup", "{\"code\":1,\"data\":{\"show\":true,\"msg\":\"先添加助教老师？\","
                + "\"refuseButton\":\"直接购买\",\"acceptButton\":\"去添加\",\"link\":\"/assistant_teacher/add\"}}");
        try {
            ShounaSaleCenterActivity page = open(23);
            assertTrue(tap(page.binding.buy));
            idleUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(com.vallenix.android.app.R.id.confirm_dialog_message) != null);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals("先添加助教老师？", ((TextView) offer.findViewById(com.vallenix.android.app.R.id.confirm_dialog_message)).getText().toString());
            String taken = "POST /android/shjn/v3/lectures/23/buy_free";
            // No take for lecture 23 has been posted while the offer is open. Refusing it with the
            // negative button lets the buy go through.
            assertFalse(server.posted.containsKey(taken));
            assertTrue(tap(offer.findViewById(com.vallenix.android.app.R.id.confirm_dialog_negative)));
            idleUntil(() -> server.posted.containsKey(taken));
            assertTrue(server.posted.containsKey(taken));
        } finally {
            // show false is restored so the offer does not come up for buys in other tests.
            server.hold("GET /android/assistant/course_popup", "{\"code\":1,\"data\":{\"show\":false}}");
        }
    }
}
